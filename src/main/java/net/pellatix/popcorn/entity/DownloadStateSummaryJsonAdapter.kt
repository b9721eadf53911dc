/*
 * Converts DownloadStateSummary to and from a JSON object with the string keys "videoContextId"
 * and "state". Both fields go through one shared String adapter. Reading accepts the keys in any
 * order, skips unknown ones and requires both keys with non-null values. Writing always emits
 * videoContextId first, then state.
 */
package net.pellatix.popcorn.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class DownloadStateSummaryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DownloadStateSummary>() {
    /**
     * Positions here fix the indices selectName returns: 0 for videoContextId, 1 for state, -1 for
     * anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("videoContextId",
        "state")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "videoContextId")

    override fun fromJson(reader: JsonReader): DownloadStateSummary {
        var videoContextId: String? = null
        var state: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> videoContextId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoContextId",
                    "videoContextId", reader)
                1 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state","state",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field that is still null here means its key never appeared, which is reported as a
        // missing property; for example {"state":"FAILED"} fails on videoContextId.
        return DownloadStateSummary(
            videoContextId = videoContextId
                ?: throw Util.missingProperty("videoContextId", "videoContextId", reader),
            state = state ?: throw Util.missingProperty("state", "state", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DownloadStateSummary?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("videoContextId")
        stringAdapter.toJson(writer, value_.videoContextId)
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DownloadStateSummary)"
}
