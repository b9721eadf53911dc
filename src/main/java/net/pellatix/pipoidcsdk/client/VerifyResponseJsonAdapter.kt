/*
 * Reads and writes VerifyResponse as a JSON object with one required string key, pipLoginToken.
 * fromJson consumes the whole object, keeping that key and skipping any other, and fails with a
 * JsonDataException if the key was absent or null; toJson writes it back.
 */
package net.pellatix.pipoidcsdk.client

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerifyResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VerifyResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pipLoginToken")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "pipLoginToken"
        )

    override fun fromJson(reader: JsonReader): VerifyResponse {
        var pipLoginToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Matching is exact and case-sensitive, so pipLoginToken and piplogintoken are
            // different names, and the latter falls to -1.
            when (reader.selectName(options)) {
                0 ->
                    pipLoginToken =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "pipLoginToken",
                            "pipLoginToken",
                            reader
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discarding the value here keeps the reader aligned, so the next iteration
                    // reads a name rather than a stray value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VerifyResponse(
            pipLoginToken = pipLoginToken
                ?: throw Util.missingProperty("pipLoginToken", "pipLoginToken", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: VerifyResponse?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pipLoginToken")
        stringAdapter.toJson(writer, value.pipLoginToken)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VerifyResponse)"
}
