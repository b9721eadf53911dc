/*
 * Turns plain strings into OkHttp media types and request bodies for HttpClient's POST payloads.
 * The one-argument form sets no media type.
 */
package be.pellatix.advertising.userprofile.base.http

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

object TypeConverter {

    fun asMediaType(mediaType: String): MediaType = mediaType.toMediaType()

    fun asRequestBody(requestBody: String, mediaType: String) = requestBody.toRequestBody((asMediaType(mediaType)))

    fun asRequestBody(requestBody: String) = requestBody.toRequestBody()
}
