/*
 * Converts LiveTeaser to and from a JSON object with seven required keys. fromJson reads the keys
 * in any order and matches each one by its position in the options table. Each value is decoded by
 * one of three delegate adapters, and unknown keys are skipped. Every field rejects an explicit
 * null as soon as it is read, and it rejects a missing key after endObject. So a partial object
 * never produces an instance. toJson writes all seven keys in declaration order.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.vtmgo.common.domain.TeaserTarget
import be.pellatix.vtmgo.common.domain.live.LiveBroadcast
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class LiveTeaserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveTeaser>() {

    /**
     * Positions 0 to 6 in this table are the branch numbers in fromJson. Reordering the table
     * without reordering the branches would send values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "target",
            "name",
            "overlayImageUrl",
            "backgroundImageUrl",
            "progressGradientStart",
            "progressGradientEnd",
            "broadcasts"
        )

    private val teaserTargetAdapter: JsonAdapter<TeaserTarget> =
        moshi.adapter(TeaserTarget::class.java, emptySet(), "target")

    /**
     * This one String adapter serves all five string fields; the "name" argument only labels it.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * The adapter is requested for the parameterized type List<LiveBroadcast> so Moshi knows the
     * element type, which List::class.java alone would not carry because of erasure.
     */
    private val listOfLiveBroadcastAdapter: JsonAdapter<List<LiveBroadcast>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LiveBroadcast::class.java), emptySet(), "broadcasts")

    @Suppress("MagicNumber")
    override fun fromJson(reader: JsonReader): LiveTeaser {
        // Each local starts as null, so a null after the loop means the key never appeared, which
        // the constructor call below checks.
        var target: TeaserTarget? = null
        var name: String? = null
        var overlayImageUrl: String? = null
        var backgroundImageUrl: String? = null
        var progressGradientStart: String? = null
        var progressGradientEnd: String? = null
        var broadcasts: List<LiveBroadcast>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key that is not in the
            // table.
            when (reader.selectName(options)) {
                0 -> target = teaserTargetAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "target",
                    "target",
                    reader
                )
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader
                )
                2 -> overlayImageUrl =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "overlayImageUrl",
                        "overlayImageUrl",
                        reader
                    )
                3 -> backgroundImageUrl =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "backgroundImageUrl",
                        "backgroundImageUrl",
                        reader
                    )
                4 -> progressGradientStart =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "progressGradientStart",
                        "progressGradientStart",
                        reader
                    )
                5 -> progressGradientEnd =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "progressGradientEnd",
                        "progressGradientEnd",
                        reader
                    )
                6 -> broadcasts =
                    listOfLiveBroadcastAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "broadcasts",
                        "broadcasts",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments follow the constructor's parameter order, so the first missing key in that
        // order is the one reported. For example, if both name and broadcasts are absent, the
        // error names "name".
        return LiveTeaser(
            target ?: throw Util.missingProperty("target", "target", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            overlayImageUrl ?: throw Util.missingProperty(
                "overlayImageUrl",
                "overlayImageUrl",
                reader
            ),
            backgroundImageUrl ?: throw Util.missingProperty(
                "backgroundImageUrl",
                "backgroundImageUrl",
                reader
            ),
            progressGradientStart ?: throw Util.missingProperty(
                "progressGradientStart",
                "progressGradientStart",
                reader
            ),
            progressGradientEnd ?: throw Util.missingProperty(
                "progressGradientEnd",
                "progressGradientEnd",
                reader
            ),
            broadcasts ?: throw Util.missingProperty(
                "broadcasts",
                "broadcasts",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: LiveTeaser?) {
        // Null input is refused here; an adapter wrapped with nullSafe writes a JSON null instead.
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("target")
        teaserTargetAdapter.toJson(writer, value.target)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("overlayImageUrl")
        stringAdapter.toJson(writer, value.overlayImageUrl)
        writer.name("backgroundImageUrl")
        stringAdapter.toJson(writer, value.backgroundImageUrl)
        writer.name("progressGradientStart")
        stringAdapter.toJson(writer, value.progressGradientStart)
        writer.name("progressGradientEnd")
        stringAdapter.toJson(writer, value.progressGradientEnd)
        writer.name("broadcasts")
        listOfLiveBroadcastAdapter.toJson(writer, value.broadcasts)
        writer.endObject()
    }

    /**
     * 46 is only the initial capacity of the builder; the resulting text is
     * "GeneratedJsonAdapter(LiveTeaser)".
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("LiveTeaser").append(')')
    }
}
