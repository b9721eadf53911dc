/*
 * Turns a string body and a media-type string into an OkHttp RequestBody for HttpClient.post,
 * parsing the type with toMediaType.
 */
package be.pellatix.tracking.base.http

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

internal object TypeConverter {
    private fun String.asMediaType(): MediaType {
        return this.toMediaType()
    }

    fun asRequestBody(requestBody: String, mediaType: String): RequestBody {
        return requestBody.toRequestBody(mediaType.asMediaType())
    }
}
