/*
 * Reads and writes UpsellResponse as a JSON object with one required string field, webUrl, and
 * hands the string itself to the String adapter it gets from Moshi. Reading matches key names
 * against a prebuilt options table and skips unknown keys. It fails if webUrl is null or absent.
 * Writing rejects a null value instead of writing JSON null.
 */
package be.pellatix.lfvp.details.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpsellResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UpsellResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("webUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "webUrl")

    override fun toString(): String = "GeneratedJsonAdapter(UpsellResponse)"

    override fun fromJson(reader: JsonReader): UpsellResponse {
        var webUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is webUrl, the only entry in options. An explicit JSON null here throws
                // at once, so it never reaches the missing-property check below.
                0 -> webUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webUrl", "webUrl", reader)
                -1 -> {
                    // Unknown name, skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // webUrl is still null here only when the key never appeared. For example, {"other":1}
        // ends the loop without a match and throws a missing-property error.
        return UpsellResponse(webUrl ?: throw Util.missingProperty("webUrl", "webUrl", reader))
    }

    override fun toJson(writer: JsonWriter, value_: UpsellResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("webUrl")
        stringAdapter.toJson(writer, value_.webUrl)
        writer.endObject()
    }
}
