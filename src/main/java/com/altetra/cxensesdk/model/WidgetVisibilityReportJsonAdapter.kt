/*
 * Reads and writes a WidgetVisibilityReport as a JSON object with the single name impressions,
 * handing the list to an adapter built from the Moshi instance. The property has no default, so no
 * mask or reflective constructor is needed. Reading fails if impressions is null or absent, and
 * unknown names are skipped.
 */
package com.altetra.cxensesdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WidgetVisibilityReportJsonAdapter(
        moshi: Moshi
) : JsonAdapter<WidgetVisibilityReport>() {
    private val options: JsonReader.Options = JsonReader.Options.of("impressions")

    private val listOfImpressionAdapter: JsonAdapter<List<Impression>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Impression::class.java),
            emptySet(), "impressions")

    /**
     * 44 = 21 for the prefix + 22 for the type name + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("WidgetVisibilityReport").append(')') }

    override fun fromJson(reader: JsonReader): WidgetVisibilityReport {
        reader.beginObject()
        var impressions: List<Impression>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null throws here, a missing name throws after the loop, and a
                    // repeated name keeps the last list.
                    impressions = listOfImpressionAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("impressions", "impressions", reader)
                }
            }
        }
        reader.endObject()
        return WidgetVisibilityReport(
            impressions = impressions ?: throw Util.missingProperty(
                "impressions", "impressions", reader)
        )
    }

    /**
     * A null report is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: WidgetVisibilityReport?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("impressions")
        listOfImpressionAdapter.toJson(writer, value_.impressions)
        writer.endObject()
    }
}
