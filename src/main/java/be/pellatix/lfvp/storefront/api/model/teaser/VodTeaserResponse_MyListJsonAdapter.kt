/*
 * Converts between JSON objects and VodTeaserResponse.MyList values through Moshi, using five
 * child adapters. fromJson reads title, target, blockedFor, imageUrl and comingSoon and requires
 * the first two. In mask0 it tracks only whether comingSoon, the single parameter with a default,
 * appeared. That mask decides between the plain constructor and the cached reflective defaults
 * constructor, and toJson writes the five keys back in the same order.
 */
package be.pellatix.lfvp.storefront.api.model.teaser

import restriction.BlockedForResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.Util
import java.lang.reflect.Constructor

class VodTeaserResponse_MyListJsonAdapter(moshi: Moshi) :
    JsonAdapter<VodTeaserResponse.MyList>() {
    /**
     * The position of each name is both the index returned by selectName and the constructor
     * parameter position, which is why comingSoon at 4 owns mask bit 0x10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "target", "blockedFor",
            "imageUrl", "comingSoon")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val teaserTargetResponseAdapter: JsonAdapter<TeaserTargetResponse> =
            moshi.adapter(TeaserTargetResponse::class.java, emptySet(), "target")

    private val nullableBlockedForTypeAdapter: JsonAdapter<BlockedForResponse?> =
            moshi.adapter(BlockedForResponse::class.java, emptySet(), "blockedFor")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "imageUrl")

    private val nullableComingSoonResponseAdapter: JsonAdapter<ComingSoonResponse?> =
            moshi.adapter(ComingSoonResponse::class.java, emptySet(), "comingSoon")

    /**
     * Filled on the first fromJson call whose body lacks comingSoon and reused afterwards, so
     * input that always includes comingSoon never triggers the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<VodTeaserResponse.MyList>? = null

    /**
     * Parses one object. blockedFor and imageUrl have no defaults, so when absent they are passed
     * as null without touching the mask, whereas title and target throw whether they are null or
     * missing.
     */
    override fun fromJson(reader: JsonReader): VodTeaserResponse.MyList {
        // Bits still set mark parameters left to their default values
        var mask0 = -1
        var title: String? = null
        var target: TeaserTargetResponse? = null
        var blockedFor: BlockedForResponse? = null
        var imageUrl: String? = null
        var comingSoon: ComingSoonResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // title
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    // target
                    target = teaserTargetResponseAdapter.fromJson(reader)
                    if (target == null) {
                        throw Util.unexpectedNull("target", "target", reader)
                    }
                }
                2 ->                     // blockedFor
                    blockedFor = nullableBlockedForTypeAdapter.fromJson(reader)
                3 ->                     // imageUrl
                    imageUrl = nullableStringAdapter.fromJson(reader)
                4 -> {
                    // comingSoon
                    comingSoon = nullableComingSoonResponseAdapter.fromJson(reader)
                    // Cleared even for a JSON null, so an explicit null overrides the comingSoon
                    // default instead of restoring it.
                    mask0 = mask0 and 0x00000010.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffef is -1 with only bit 4 cleared. Example: a body with just title and target
        // leaves mask0 at -1, which differs, so the defaults constructor runs with mask0 = -1 and
        // supplies the comingSoon default.
        return if (mask0 == 0xffffffef.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            VodTeaserResponse.MyList(
                    title = title ?: throw Util.missingProperty("title", "title", reader),
                    target = target ?: throw Util.missingProperty("target", "target", reader),
                    blockedFor = blockedFor,
                    imageUrl = imageUrl,
                    comingSoon = comingSoon
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<VodTeaserResponse.MyList> =
                this.constructorRef ?:
            VodTeaserResponse.MyList::class.java.getDeclaredConstructor(String::class.java,
                TeaserTargetResponse::class.java, BlockedForResponse::class.java, String::class.java,
                ComingSoonResponse::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments are the five properties in declaration order, then mask0 filling the int
            // slot and null for the marker parameter, matching the getDeclaredConstructor list
            // above.
            localConstructor.newInstance(
                title ?: throw Util.missingProperty("title", "title", reader),
                target ?: throw Util.missingProperty("target", "target", reader),
                blockedFor,
                imageUrl,
                comingSoon,
                mask0,
                null
            )
        }
    }

    /**
     * Writes the five properties in options order; null blockedFor, imageUrl or comingSoon keys
     * appear only if the writer serializes nulls, and a null value_ is rejected.
     */
    override fun toJson(writer: JsonWriter, value_: VodTeaserResponse.MyList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("target")
        teaserTargetResponseAdapter.toJson(writer, value_.target)
        writer.name("blockedFor")
        nullableBlockedForTypeAdapter.toJson(writer, value_.blockedFor)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("comingSoon")
        nullableComingSoonResponseAdapter.toJson(writer, value_.comingSoon)
        writer.endObject()
    }

    /**
     * The 48 only presizes the builder; the result is
     * GeneratedJsonAdapter(VodTeaserResponse.MyList).
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("VodTeaserResponse.MyList").append(')') }
}
