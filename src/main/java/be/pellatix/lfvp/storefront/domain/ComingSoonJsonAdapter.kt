/*
 * Reads and writes ComingSoon as a JSON object with the keys "topLabel" and "fromLabel". fromJson
 * walks the object once and matches each key against the options table. It decodes each value with
 * that field's delegate adapter, skips unknown keys, and builds the data class only after
 * endObject. topLabel may be absent or null. fromLabel must be present and non-null. toJson writes
 * both keys in a fixed order, so a null topLabel comes out as an explicit JSON null.
 */
package be.pellatix.lfvp.storefront.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ComingSoonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ComingSoon>() {

    /**
     * The index order here sets the branch numbers in fromJson: 0 is topLabel and 1 is fromLabel.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("topLabel", "fromLabel")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "topLabel")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fromLabel")

    override fun fromJson(reader: JsonReader): ComingSoon {
        var topLabel: String? = null
        var fromLabel: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> topLabel = nullableStringAdapter.fromJson(reader)
                // An explicit null for fromLabel fails here at once, while a missing key fails
                // only after the whole object has been read.
                1 -> fromLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fromLabel", "fromLabel", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ComingSoon(
            topLabel,
            fromLabel ?: throw Util.missingProperty("fromLabel", "fromLabel", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ComingSoon?) {
        // Null input is refused here; an adapter wrapped with nullSafe writes a JSON null instead.
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("topLabel")
        nullableStringAdapter.toJson(writer, value.topLabel)
        writer.name("fromLabel")
        stringAdapter.toJson(writer, value.fromLabel)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ComingSoon").append(')')
    }
}
