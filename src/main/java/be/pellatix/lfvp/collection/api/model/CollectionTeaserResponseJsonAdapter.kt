/*
 * Decodes and encodes CollectionTeaserResponse with Moshi, handing each field to a child adapter
 * that is built once in the constructor. fromJson walks the JSON object by matching key names
 * against options and keeps each value in a local variable. It also records in mask0 which of
 * imageUrl, blockedFor and comingSoon appeared; title and target are required and do not touch the
 * mask. When all three optional keys appeared, the primary constructor is called directly;
 * otherwise a default-argument constructor, found by reflection, receives the mask so that the
 * missing ones take their defaults.
 */
package be.pellatix.lfvp.collection.api.model

import be.pellatix.lfvp.network.response.TargetResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CollectionTeaserResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CollectionTeaserResponse>() {
    /**
     * selectName returns the position of a name in this list, so the order must match the branches
     * in fromJson (0 is title, 4 is comingSoon).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "target", "imageUrl", "blockedFor",
            "comingSoon")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val targetResponseAdapter: JsonAdapter<TargetResponse> =
            moshi.adapter(TargetResponse::class.java, emptySet(), "target")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "imageUrl")

    private val nullableCollectionComingSoonResponseAdapter:
            JsonAdapter<CollectionComingSoonResponse?> =
            moshi.adapter(CollectionComingSoonResponse::class.java, emptySet(), "comingSoon")

    @Volatile
    private var constructorRef: Constructor<CollectionTeaserResponse>? = null

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("CollectionTeaserResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CollectionTeaserResponse {
        var title: String? = null
        var target: TargetResponse? = null
        var imageUrl: String? = null
        var blockedFor: String? = null
        var comingSoon: CollectionComingSoonResponse? = null
        // Starts with every bit set. A bit still set at the end means that constructor parameter
        // was absent and takes its default; bits 2, 3 and 4 are the positions of imageUrl,
        // blockedFor and comingSoon.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Names not in options come back as -1 and are skipped. A repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws unexpectedNull here, while a missing key fails
                    // later with missingProperty.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)

                }
                1 -> {
                    target = targetResponseAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("target", "target", reader)

                }
                2 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    // Cleared even when the value is an explicit null, so a null key passes null
                    // rather than the default.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    blockedFor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    comingSoon = nullableCollectionComingSoonResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe3 is -1 with bits 2, 3 and 4 (0x1c) cleared, meaning all three optional keys
        // were present. Example: JSON with only title, target and imageUrl leaves 0xfffffffb, so
        // the else branch runs and blockedFor and comingSoon take their defaults.
        return if (mask0 == 0xffffffe3.toInt()) {
            CollectionTeaserResponse(
                    title = title ?: throw Util.missingProperty("title", "title", reader),
                    target = target ?: throw Util.missingProperty("target", "target", reader),
                    imageUrl = imageUrl,
                    blockedFor = blockedFor,
                    comingSoon = comingSoon
            )
        } else {
            // Looked up on first need and cached in constructorRef. The trailing Int parameter
            // receives the mask and the marker argument is passed as null.
            val localConstructor: Constructor<CollectionTeaserResponse> = this.constructorRef ?:
            CollectionTeaserResponse::class.java.getDeclaredConstructor(String::class.java,
                    TargetResponse::class.java, String::class.java, String::class.java,
                    CollectionComingSoonResponse::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                    title ?: throw Util.missingProperty("title", "title", reader),
                    target ?: throw Util.missingProperty("target", "target", reader),
                    imageUrl, blockedFor, comingSoon, mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CollectionTeaserResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("target")
        targetResponseAdapter.toJson(writer, value_.target)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("blockedFor")
        nullableStringAdapter.toJson(writer, value_.blockedFor)
        writer.name("comingSoon")
        nullableCollectionComingSoonResponseAdapter.toJson(writer, value_.comingSoon)
        writer.endObject()
    }
}
