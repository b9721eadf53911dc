/*
 * Converts DownloadsProgramFragmentArguments to and from a JSON object with three named fields. A
 * String adapter handles the id and title, and a connection-mode adapter obtained from Moshi
 * handles the mode. fromJson reads the fields in any order into nullable locals and builds the
 * object only after the whole JSON object has been consumed. toJson writes the same three names in
 * a fixed order.
 */
package be.pellatix.lfvp.download.presentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DownloadsProgramFragmentArgumentsJsonAdapter(moshi: Moshi) :
    JsonAdapter<DownloadsProgramFragmentArguments>() {

    /**
     * The order of names here fixes the indexes matched in fromJson: 0 is programId, 1 is
     * programTitle and 2 is connectionMode.
     */
    private val options = JsonReader.Options.of("programId", "programTitle", "connectionMode")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "programId")
    private val downloadConnectionModeAdapter: JsonAdapter<DownloadConnectionMode> = moshi.adapter(
        DownloadConnectionMode::class.java,
        emptySet(),
        "connectionMode"
    )

    override fun fromJson(reader: JsonReader): DownloadsProgramFragmentArguments {
        reader.beginObject()
        var programId: String? = null
        var programTitle: String? = null
        var connectionMode: DownloadConnectionMode? = null
        while (reader.hasNext()) {
            // An unknown name gives -1 and is skipped together with its value. A repeated name
            // overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected at once, while a key that is absent is
                // reported only after endObject.
                0 -> programId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("programId", "programId", reader)

                1 -> programTitle = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("programTitle", "programTitle", reader)

                2 -> connectionMode = downloadConnectionModeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("connectionMode", "connectionMode", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DownloadsProgramFragmentArguments(
            programId ?: throw Util.missingProperty("programId", "programId", reader),
            programTitle ?: throw Util.missingProperty("programTitle", "programTitle", reader),
            connectionMode ?: throw Util.missingProperty("connectionMode", "connectionMode", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DownloadsProgramFragmentArguments?
    ): Unit {
        // A null value fails here instead of being written as JSON null; nullable use needs the
        // nullSafe wrapper that the message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("programId")
        stringAdapter.toJson(writer, value_.programId)
        writer.name("programTitle")
        stringAdapter.toJson(writer, value_.programTitle)
        writer.name("connectionMode")
        downloadConnectionModeAdapter.toJson(writer, value_.connectionMode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DownloadsProgramFragmentArguments)"
}
