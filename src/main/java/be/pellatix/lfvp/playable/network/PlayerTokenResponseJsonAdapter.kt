/*
 * Reads and writes the single-field JSON object that carries a player token, mapping it to
 * PlayerTokenResponse. fromJson requires the playerToken key to be present and not JSON null, and
 * ignores every other key. toJson writes that one key back.
 */
package be.pellatix.lfvp.playable.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlayerTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PlayerTokenResponse>() {
    private val options = JsonReader.Options.of(
        "playerToken",
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "playerToken")

    override fun fromJson(reader: JsonReader): PlayerTokenResponse {
        var playerToken: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null token fails here immediately. An object with no playerToken key,
                // such as {}, fails after endObject through missingProperty.
                0 -> playerToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("playerToken", "playerToken", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return PlayerTokenResponse(
            playerToken = playerToken ?: throw Util.missingProperty("playerToken", "playerToken", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlayerTokenResponse?) {
        // Passing null throws instead of writing JSON null; wrap the adapter with nullSafe for
        // that case.
        @Suppress("NAME_SHADOWING") val value_ = value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )

        writer.beginObject()
        writer.name("playerToken")
        stringAdapter.toJson(writer, value_.playerToken)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PlayerTokenResponse)"
    }
}
