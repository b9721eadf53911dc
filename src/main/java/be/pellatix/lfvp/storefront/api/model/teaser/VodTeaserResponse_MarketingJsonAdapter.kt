/*
 * Converts between JSON objects and VodTeaserResponse.Marketing values through Moshi. fromJson
 * collects the ten known keys into locals and throws for required fields that are null or absent.
 * It also records in mask0 whether the two defaulted parameters, comingSoon and showOverlay, were
 * seen. If both were, the constructor is called directly; otherwise the synthetic defaults
 * constructor is found by reflection once, cached in constructorRef and invoked with the mask.
 * toJson emits all ten properties in the same key order.
 */
package be.pellatix.lfvp.storefront.api.model.teaser

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.Util
import java.lang.reflect.Constructor

class VodTeaserResponse_MarketingJsonAdapter(moshi: Moshi) :
    JsonAdapter<VodTeaserResponse.Marketing>() {
    /**
     * Indexes in this list drive the when in fromJson and equal constructor parameter positions,
     * so each mask bit is 1 shl index: comingSoon at 2 uses 0x4, and showOverlay at 8 uses 0x100.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "target", "comingSoon",
            "tagline", "bannerAltText", "largeImageUrl", "mediumImageUrl", "mobileImageUrl",
            "showOverlay", "addedToMyList")

    /**
     * This non-null String adapter is shared by title and the three image URLs; tagline and
     * bannerAltText go through the nullable adapter below.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val teaserTargetResponseAdapter: JsonAdapter<TeaserTargetResponse> =
            moshi.adapter(TeaserTargetResponse::class.java, emptySet(), "target")

    private val nullableComingSoonResponseAdapter: JsonAdapter<ComingSoonResponse?> =
            moshi.adapter(ComingSoonResponse::class.java, emptySet(), "comingSoon")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "tagline")

    /**
     * Shared by showOverlay and addedToMyList, both of which occupy primitive boolean slots in the
     * defaults constructor signature.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "showOverlay")

    @Volatile
    private var constructorRef: Constructor<VodTeaserResponse.Marketing>? = null

    /**
     * Reads one JSON object; repeated keys keep their last value, and unrecognised keys are
     * skipped with their values. title, target, the three image URLs and addedToMyList must be
     * present and non-null. An explicit null fails at once through Util.unexpectedNull, while an
     * absent key fails after endObject through Util.missingProperty. tagline and bannerAltText
     * have no mask bit and stay null when absent.
     */
    override fun fromJson(reader: JsonReader): VodTeaserResponse.Marketing {
        // Bits still set mark parameters left to their default values
        var mask0 = -1
        var title: String? = null
        var target: TeaserTargetResponse? = null
        var comingSoon: ComingSoonResponse? = null
        var tagline: String? = null
        var bannerAltText: String? = null
        var largeImageUrl: String? = null
        var mediumImageUrl: String? = null
        var mobileImageUrl: String? = null
        // false is a placeholder. It matters only if showOverlay is read; while bit 0x100 stays
        // set, the defaults constructor discards it for the declared default.
        var showOverlay = false
        var addedToMyList: Boolean? = null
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
                2 -> {
                    // comingSoon
                    comingSoon = nullableComingSoonResponseAdapter.fromJson(reader)
                    // The bit is cleared for a JSON null too, so an explicit null overrides the
                    // comingSoon default.
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 ->                     // tagline
                    tagline = nullableStringAdapter.fromJson(reader)
                4 ->                     // bannerAltText
                    bannerAltText = nullableStringAdapter.fromJson(reader)
                5 -> {
                    // largeImageUrl
                    largeImageUrl = stringAdapter.fromJson(reader)
                    if (largeImageUrl == null) {
                        throw Util.unexpectedNull("largeImageUrl", "largeImageUrl", reader)
                    }
                }
                6 -> {
                    // mediumImageUrl
                    mediumImageUrl = stringAdapter.fromJson(reader)
                    if (mediumImageUrl == null) {
                        throw Util.unexpectedNull("mediumImageUrl", "mediumImageUrl", reader)
                    }
                }
                7 -> {
                    // mobileImageUrl
                    mobileImageUrl = stringAdapter.fromJson(reader)
                    if (mobileImageUrl == null) {
                        throw Util.unexpectedNull("mobileImageUrl", "mobileImageUrl", reader)
                    }
                }
                8 -> {
                    // showOverlay
                    val _showOverlay = booleanAdapter.fromJson(reader)
                    if (_showOverlay == null) {
                        throw Util.unexpectedNull("showOverlay", "showOverlay", reader)
                    }
                    showOverlay = _showOverlay
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    // addedToMyList
                    addedToMyList = booleanAdapter.fromJson(reader)
                    if (addedToMyList == null) {
                        throw Util.unexpectedNull("addedToMyList", "addedToMyList", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffefb is -1 with bit 2 (0x4) and bit 8 (0x100) cleared. Required fields are still
        // checked in both branches, because the mask tracks only defaulted parameters. Example: a
        // body with comingSoon but no showOverlay leaves mask0 at 0xfffffffb, so the reflective
        // branch runs and the set bit 8 makes the constructor use its showOverlay default.
        return if (mask0 == 0xfffffefb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            VodTeaserResponse.Marketing(
                    title = title ?: throw Util.missingProperty("title", "title", reader),
                    target = target ?: throw Util.missingProperty("target", "target", reader),
                    comingSoon = comingSoon,
                    tagline = tagline,
                    bannerAltText = bannerAltText,
                    largeImageUrl = largeImageUrl ?: throw Util.missingProperty("largeImageUrl",
                        "largeImageUrl", reader),
                    mediumImageUrl = mediumImageUrl ?: throw Util.missingProperty("mediumImageUrl",
                        "mediumImageUrl", reader),
                    mobileImageUrl = mobileImageUrl ?: throw Util.missingProperty("mobileImageUrl",
                        "mobileImageUrl", reader),
                    showOverlay = showOverlay,
                    addedToMyList = addedToMyList ?: throw Util.missingProperty("addedToMyList",
                        "addedToMyList", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<VodTeaserResponse.Marketing> =
                this.constructorRef ?:
            VodTeaserResponse.Marketing::class.java.getDeclaredConstructor(String::class.java,
                TeaserTargetResponse::class.java, ComingSoonResponse::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The argument order must match the getDeclaredConstructor list above: the ten
            // properties, then mask0 in the int slot and null for the marker. Any change to the
            // constructor's parameters needs both lists and the options indexes updated together.
            localConstructor.newInstance(
                title ?: throw Util.missingProperty("title", "title", reader),
                target ?: throw Util.missingProperty("target", "target", reader),
                comingSoon,
                tagline,
                bannerAltText,
                largeImageUrl ?: throw Util.missingProperty("largeImageUrl", "largeImageUrl",
                    reader),
                mediumImageUrl ?: throw Util.missingProperty("mediumImageUrl", "mediumImageUrl",
                    reader),
                mobileImageUrl ?: throw Util.missingProperty("mobileImageUrl", "mobileImageUrl",
                    reader),
                showOverlay,
                addedToMyList ?: throw Util.missingProperty("addedToMyList", "addedToMyList",
                    reader),
                mask0,
                null
            )
        }
    }

    /**
     * Writes all ten properties in options order through the same child adapters that fromJson
     * uses; a null value_ is rejected, so nullable use has to go through nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: VodTeaserResponse.Marketing?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("target")
        teaserTargetResponseAdapter.toJson(writer, value_.target)
        writer.name("comingSoon")
        nullableComingSoonResponseAdapter.toJson(writer, value_.comingSoon)
        writer.name("tagline")
        nullableStringAdapter.toJson(writer, value_.tagline)
        writer.name("bannerAltText")
        nullableStringAdapter.toJson(writer, value_.bannerAltText)
        writer.name("largeImageUrl")
        stringAdapter.toJson(writer, value_.largeImageUrl)
        writer.name("mediumImageUrl")
        stringAdapter.toJson(writer, value_.mediumImageUrl)
        writer.name("mobileImageUrl")
        stringAdapter.toJson(writer, value_.mobileImageUrl)
        writer.name("showOverlay")
        booleanAdapter.toJson(writer, value_.showOverlay)
        writer.name("addedToMyList")
        booleanAdapter.toJson(writer, value_.addedToMyList)
        writer.endObject()
    }

    /**
     * The 48 only presizes the builder; the text produced is
     * GeneratedJsonAdapter(VodTeaserResponse.Marketing).
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("VodTeaserResponse.Marketing").append(')') }
}
