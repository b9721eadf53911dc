/*
 * Converts DownloadStateRequestData to and from a JSON object whose single key "downloads" holds
 * an array of summaries. Reading walks the object's names, hands the array to a list adapter
 * obtained from Moshi for List<DownloadStateSummary>, and skips any other key. Writing emits the
 * same single key through that same list adapter.
 */
package net.pellatix.popcorn.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class DownloadStateRequestDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DownloadStateRequestData>() {
    /**
     * Index 0 of these options is what selectName returns for "downloads"; any other name gives
     * -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("downloads")

    private val listOfDownloadStateSummaryAdapter:
            JsonAdapter<List<DownloadStateSummary>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DownloadStateSummary::class.java
            ),
            emptySet(), "downloads"
        )

    override fun fromJson(reader: JsonReader): DownloadStateRequestData {
        // Stays null until the key is read, so a missing key ends in missingProperty, while an
        // explicit JSON null fails earlier with unexpectedNull.
        var downloads: List<DownloadStateSummary>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> downloads = listOfDownloadStateSummaryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "downloads",
                    "downloads", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DownloadStateRequestData(
            downloads = downloads ?: throw Util.missingProperty("downloads", "downloads", reader)
        )
    }

    /**
     * Takes no null value; callers that need null output must wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: DownloadStateRequestData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("downloads")
        listOfDownloadStateSummaryAdapter.toJson(writer, value_.downloads)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DownloadStateRequestData)"
}
