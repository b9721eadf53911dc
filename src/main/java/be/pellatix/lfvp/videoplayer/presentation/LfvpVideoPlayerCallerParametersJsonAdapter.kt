/*
 * Reads and writes LfvpVideoPlayerCallerParameters as a JSON object with the keys asset,
 * playerZone and startPositionSeconds, each going through its own Moshi delegate adapter. fromJson
 * matches keys by index from the Options table, gathers values into local nullable variables,
 * skips unknown keys and builds the object only after the closing brace. asset and playerZone are
 * required and non-null, while startPositionSeconds may be absent or null. toJson always writes
 * all three names.
 */
package be.pellatix.lfvp.videoplayer.presentation

import be.pellatix.vtmgo.common.domain.player.PlayableAsset
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtils

class LfvpVideoPlayerCallerParametersJsonAdapter(moshi: Moshi) :
    JsonAdapter<LfvpVideoPlayerCallerParameters>() {
    /**
     * selectName returns an index into this list, 0 to 2, so reordering it means changing the when
     * branches in fromJson.
     */
    private val options = JsonReader.Options.of(
        "asset",
        "playerZone",
        "startPositionSeconds",
    )

    private val playableAssetAdapter = moshi.adapter<PlayableAsset>(
        PlayableAsset::class.java,
        emptySet(),
        "asset",
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "playerZone",
    )

    /**
     * javaObjectType asks for the boxed Double, which lets the adapter read and write JSON null.
     */
    private val nullableDoubleAdapter = moshi.adapter<Double?>(
        Double::class.javaObjectType,
        emptySet(),
        "startPositionSeconds",
    )

    /**
     * If a key appears twice, the later value overwrites the earlier one. Example:
     * {"playerZone":"a"} reads fine but then fails with missingProperty for asset.
     */
    override fun fromJson(reader: JsonReader): LfvpVideoPlayerCallerParameters {
        var asset: PlayableAsset? = null
        var playerZone: String? = null
        var startPositionSeconds: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    asset = playableAssetAdapter.fromJson(reader)
                    // An explicit JSON null fails here at once, before the rest of the object is
                    // read.
                    if (asset == null) throw JsonUtils.unexpectedNull(
                        "asset",
                        "asset",
                        reader,
                    )
                }

                1 -> {
                    playerZone = stringAdapter.fromJson(reader)
                    if (playerZone == null) throw JsonUtils.unexpectedNull(
                        "playerZone",
                        "playerZone",
                        reader,
                    )
                }

                2 -> {
                    // Null is accepted, and the result is the same as when the key is missing.
                    startPositionSeconds = nullableDoubleAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys return -1; both the name and its whole value are skipped so
                    // reading continues at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing required key throws missingProperty. A missing startPositionSeconds stays
        // null, which matches the constructor default.
        return LfvpVideoPlayerCallerParameters(
            asset = asset ?: throw JsonUtils.missingProperty(
                "asset",
                "asset",
                reader,
            ),
            playerZone = playerZone ?: throw JsonUtils.missingProperty(
                "playerZone",
                "playerZone",
                reader,
            ),
            startPositionSeconds = startPositionSeconds,
        )
    }

    override fun toJson(writer: JsonWriter, value: LfvpVideoPlayerCallerParameters?) {
        // Callers that need to write null must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("asset")
        playableAssetAdapter.toJson(writer, value.asset)

        writer.name("playerZone")
        stringAdapter.toJson(writer, value.playerZone)

        writer.name("startPositionSeconds")
        // A null start position goes through the nullable adapter as JSON null, and the writer's
        // serializeNulls setting decides whether the name is kept.
        nullableDoubleAdapter.toJson(writer, value.startPositionSeconds)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LfvpVideoPlayerCallerParameters)"
}
