/*
 * Reads and writes SearchComingSoonResponse JSON, where topLabel may be null or absent but
 * fromLabel must be present and non-null; unknown keys are skipped.
 */
package be.pellatix.lfvp.search.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SearchComingSoonResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SearchComingSoonResponse>() {

    /**
     * Indices 0 and 1 from selectName map to topLabel and fromLabel; -1 means any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("topLabel", "fromLabel")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "topLabel")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fromLabel")

    override fun fromJson(reader: JsonReader): SearchComingSoonResponse {
        reader.beginObject()
        var topLabel: String? = null
        var fromLabel: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> topLabel = this.nullableStringAdapter.fromJson(reader)
                1 -> {
                    // An explicit JSON null for fromLabel fails at once with the key's path,
                    // before the object is finished.
                    fromLabel = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fromLabel", "fromLabel", reader)
                }
            }
        }
        reader.endObject()
        // A fromLabel key that never appeared fails only after endObject, as a missing property;
        // if a key repeats, the last value wins.
        return SearchComingSoonResponse(
            topLabel,
            fromLabel ?: throw Util.missingProperty("fromLabel", "fromLabel", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchComingSoonResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("topLabel")
        this.nullableStringAdapter.toJson(writer, value_.topLabel)
        writer.name("fromLabel")
        // Both names are always written in this order; a null topLabel is written or dropped
        // according to the writer's serializeNulls setting.
        this.stringAdapter.toJson(writer, value_.fromLabel)
        writer.endObject()
    }

    /**
     * 46 is 21 prefix characters plus 24 for the class name plus 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("SearchComingSoonResponse").append(')')
    }
}
