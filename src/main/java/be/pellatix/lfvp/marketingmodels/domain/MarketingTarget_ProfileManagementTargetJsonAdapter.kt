/*
 * Reads and writes MarketingTarget.ProfileManagementTarget as a field-less JSON object. fromJson
 * walks the object, dropping every name and value, and returns a new instance. toJson writes an
 * opening and a closing brace only, so the output never carries data.
 */
package be.pellatix.lfvp.marketingmodels.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MarketingTarget_ProfileManagementTargetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarketingTarget.ProfileManagementTarget>() {
    /**
     * An empty options list means no key is ever recognised, and the when below has only the -1
     * case.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): MarketingTarget.ProfileManagementTarget {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The instance depends on nothing that was read, so {"a":1} and {} both produce the same
        // value.
        return MarketingTarget.ProfileManagementTarget()
    }

    override fun toJson(writer: JsonWriter, profileManagementTarget: MarketingTarget.ProfileManagementTarget?) {
        if (profileManagementTarget == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String =
        buildString(61) { append("GeneratedJsonAdapter(MarketingTarget.ProfileManagementTarget)") }
}
