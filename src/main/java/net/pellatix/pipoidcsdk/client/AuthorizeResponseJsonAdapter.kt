/*
 * Converts AuthorizeResponse to and from JSON with Moshi's streaming reader and writer, reading
 * only the "code" field and skipping any others. fromJson throws unless code is present and
 * non-null, and toJson rejects a null value.
 */
package net.pellatix.pipoidcsdk.client

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AuthorizeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorizeResponse>() {

    /**
     * selectName returns index 0 for "code" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "code")

    override fun fromJson(reader: JsonReader): AuthorizeResponse {
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing code throws only after the object is closed, so {} fails, while
        // {"code":"x","state":1} yields code x.
        return AuthorizeResponse(
            code = code ?: throw Util.missingProperty("code", "code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthorizeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("AuthorizeResponse").append(')')
    }
}
