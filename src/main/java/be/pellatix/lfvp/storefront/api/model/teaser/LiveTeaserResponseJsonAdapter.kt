/*
 * Converts LiveTeaserResponse objects to and from JSON objects with Moshi. Decoding walks the
 * object's keys and matches each against a fixed table of seven names. It hands each matched value
 * to a delegate adapter built from the supplied Moshi instance, and it skips keys that match no
 * name. All seven properties are required: an explicit JSON null fails as soon as it is read, and
 * a key that never appears fails once the object has been closed. Encoding writes the same seven
 * keys in the same order through the same delegates.
 */
package be.pellatix.lfvp.storefront.api.model.teaser

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LiveTeaserResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveTeaserResponse>() {
    /**
     * The position of each name here is the index that selectName returns in fromJson, so
     * inserting or reordering a name shifts every branch of the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("target", "name",
        "overlayImageUrl", "backgroundImageUrl", "progressGradientStart", "progressGradientEnd",
        "broadcasts")

    /**
     * The empty set means no qualifier annotations, and the last argument only labels the property
     * in Moshi's error messages.
     */
    private val teaserTargetResponseAdapter: JsonAdapter<TeaserTargetResponse> =
        moshi.adapter(TeaserTargetResponse::class.java, emptySet(), "target")

    /**
     * One String delegate serves all five string properties, so the label "name" is shared
     * whichever key is being read.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * The parameterized List<LiveBroadcastResponse> type lets Moshi resolve an element adapter
     * that decodes each broadcast.
     */
    private val listOfLiveBroadcastResponseAdapter: JsonAdapter<List<LiveBroadcastResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            LiveBroadcastResponse::class.java), emptySet(), "broadcasts")

    /**
     * Locals start null, so a null left after the loop means the key was absent, which is a
     * different case from a JSON null rejected inside the loop.
     */
    override fun fromJson(reader: JsonReader): LiveTeaserResponse {
        var target: TeaserTargetResponse? = null
        var name: String? = null
        var overlayImageUrl: String? = null
        var backgroundImageUrl: String? = null
        var progressGradientStart: String? = null
        var progressGradientEnd: String? = null
        var broadcasts: List<LiveBroadcastResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null such as {"target": null} fails here with a JsonDataException
                // that names the property and the reader path, before construction is attempted.
                0 -> target = teaserTargetResponseAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("target", "target", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                2 -> overlayImageUrl = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("overlayImageUrl", "overlayImageUrl", reader)
                3 -> backgroundImageUrl = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("backgroundImageUrl", "backgroundImageUrl", reader)
                4 -> progressGradientStart = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("progressGradientStart", "progressGradientStart", reader)
                5 -> progressGradientEnd = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("progressGradientEnd", "progressGradientEnd", reader)
                6 -> broadcasts = listOfLiveBroadcastResponseAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("broadcasts", "broadcasts", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // This consumes the closing brace, so the reader is left after this object for whatever
        // adapter called this one.
        reader.endObject()
        // A key missing from the input, for example an object without "broadcasts", reaches its
        // elvis branch here; the first missing property in argument order is the one reported.
        return LiveTeaserResponse(
            target = target ?: throw Util.missingProperty("target", "target", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            overlayImageUrl = overlayImageUrl ?: throw
            Util.missingProperty("overlayImageUrl", "overlayImageUrl", reader),
            backgroundImageUrl = backgroundImageUrl ?: throw
            Util.missingProperty("backgroundImageUrl", "backgroundImageUrl", reader),
            progressGradientStart = progressGradientStart ?: throw
            Util.missingProperty("progressGradientStart", "progressGradientStart", reader),
            progressGradientEnd = progressGradientEnd ?: throw
            Util.missingProperty("progressGradientEnd", "progressGradientEnd", reader),
            broadcasts = broadcasts ?: throw Util.missingProperty("broadcasts", "broadcasts",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LiveTeaserResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is emitted on each write, because none of them is nullable and no key is
        // ever omitted.
        writer.beginObject()
        writer.name("target")
        teaserTargetResponseAdapter.toJson(writer, value_.target)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("overlayImageUrl")
        stringAdapter.toJson(writer, value_.overlayImageUrl)
        writer.name("backgroundImageUrl")
        stringAdapter.toJson(writer, value_.backgroundImageUrl)
        writer.name("progressGradientStart")
        stringAdapter.toJson(writer, value_.progressGradientStart)
        writer.name("progressGradientEnd")
        stringAdapter.toJson(writer, value_.progressGradientEnd)
        writer.name("broadcasts")
        listOfLiveBroadcastResponseAdapter.toJson(writer, value_.broadcasts)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("LiveTeaserResponse").append(')')
    }
}
