/*
 * Moshi adapter for the single-field MetaDataItem object; fromJson requires a non-null string
 * value, and toJson writes it back under the same key.
 */
package be.pellatix.lfvp.details.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MetaDataResponse_MetaDataItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MetaDataResponse.MetaDataItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "value"
    )

    override fun fromJson(reader: JsonReader): MetaDataResponse.MetaDataItem {
        var value: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws unexpectedNull, and the error names the property value__ and
                // the JSON key value.
                0 -> value = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "value", reader)
                -1 -> {
                    // Any other key is skipped together with its value, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // value has no default, so an object without the key fails here, after the reader has
        // consumed it.
        return MetaDataResponse.MetaDataItem(
            value = value ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MetaDataResponse.MetaDataItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(MetaDataResponse.MetaDataItem)"
}
