/*
 * Converts VODTeaser.Marketing objects to and from JSON objects with Moshi. fromJson reads keys in
 * any order and matches each one, by its position in options, to a typed child adapter. It records
 * in mask0 which defaultable parameters were supplied, then builds the object through a reflected
 * constructor that also takes that mask. toJson writes every property back under the same keys in
 * a fixed order. The child adapters are fetched once per instance from the given Moshi, and the
 * constructor is looked up on the first read and cached.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.vtmgo.common.domain.TeaserTarget
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VODTeaser_MarketingJsonAdapter(moshi: Moshi) : JsonAdapter<VODTeaser.Marketing>() {

    @Volatile
    private var constructorRef: Constructor<VODTeaser.Marketing>? = null

    /**
     * The index of each name here is the number selectName returns, so the when branches in
     * fromJson depend on this order; inserting or reordering a name means renumbering those
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "rowId", "platform", "title",
        "target", "tagline", "bannerAltText", "largeImageUrl", "mediumImageUrl", "mobileImageUrl",
        "showOverlay", "addedToMyList", "comingSoon")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "id")

    /**
     * This one non-null String adapter serves every required string key: rowId, platform, title
     * and the three image URLs.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "rowId")

    private val teaserTargetAdapter: JsonAdapter<TeaserTarget> = moshi.adapter(TeaserTarget::class.java,
        emptySet(), "target")

    /**
     * Shared by tagline and bannerAltText, the two string keys that accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "tagline")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "showOverlay")

    private val nullableComingSoonAdapter: JsonAdapter<ComingSoon?> = moshi.adapter(ComingSoon::class.java,
        emptySet(), "comingSoon")

    override fun toString(): String = "GeneratedJsonAdapter(VODTeaser.Marketing)"

    override fun fromJson(reader: JsonReader): VODTeaser.Marketing {
        // Bit i stands for constructor parameter i. All 32 bits start set, and a branch clears its
        // bit once its key is read. For example, JSON holding only id and rowId leaves 0xfffffffc,
        // so platform, showOverlay and comingSoon (bits 2, 10 and 12) still take their declared
        // defaults.
        var mask0 = -1
        // Starts at 0 rather than null so newInstance can unbox it into the primitive int
        // parameter when "id" is absent; bit 0 then stays set and the constructor applies its own
        // default.
        var teaserId: Int? = 0
        var rowId: String? = null
        var platform: String? = null
        var title: String? = null
        var target: TeaserTarget? = null
        var tagline: String? = null
        var bannerAltText: String? = null
        var largeImageUrl: String? = null
        var mediumImageUrl: String? = null
        var mobileImageUrl: String? = null
        // Starts at false for the same reason as teaserId, since the matching parameter is a
        // primitive boolean; its bit is 10.
        var showOverlay: Boolean? = false
        var addedToMyList: Boolean? = null
        var comingSoon: ComingSoon? = null

        reader.beginObject()
        // If a key repeats, the later value overwrites the earlier one, and the mask bit is simply
        // cleared again.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    teaserId = intAdapter.fromJson(reader)
                    // An explicit JSON null for a required key fails here with the key name and
                    // reader path. A key that is absent is caught separately, after the loop.
                    if (teaserId == null) {
                        throw Util.unexpectedNull("id",
                            "id", reader)
                    }
                    // Clears bit 0 so the parsed id reaches the constructor instead of its
                    // default. In the same way, 0xfffffffd clears bit 1 and 0xfffffffb clears bit
                    // 2.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    rowId = stringAdapter.fromJson(reader)
                    if (rowId == null) {
                        throw Util.unexpectedNull("rowId",
                            "rowId", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    platform = stringAdapter.fromJson(reader)
                    if (platform == null) {
                        throw Util.unexpectedNull("platform",
                            "platform", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // Title has no mask bit because it has no default; if the key is absent,
                    // missingProperty reports it at construction.
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title",
                            "title", reader)
                    }
                }
                4 -> {
                    target = teaserTargetAdapter.fromJson(reader)
                    if (target == null) {
                        throw Util.unexpectedNull("target",
                            "target", reader)
                    }
                }
                5 -> {
                    // Tagline has no mask bit, so a null value and a missing key both end as null
                    // in the constructor call.
                    tagline = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    bannerAltText = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    largeImageUrl = stringAdapter.fromJson(reader)
                    if (largeImageUrl == null) {
                        throw Util.unexpectedNull("largeImageUrl",
                            "largeImageUrl", reader)
                    }
                }
                8 -> {
                    mediumImageUrl = stringAdapter.fromJson(reader)
                    if (mediumImageUrl == null) {
                        throw Util.unexpectedNull("mediumImageUrl",
                            "mediumImageUrl", reader)
                    }
                }
                9 -> {
                    mobileImageUrl = stringAdapter.fromJson(reader)
                    if (mobileImageUrl == null) {
                        throw Util.unexpectedNull("mobileImageUrl",
                            "mobileImageUrl", reader)
                    }
                }
                10 -> {
                    showOverlay = booleanAdapter.fromJson(reader)
                    if (showOverlay == null) {
                        throw Util.unexpectedNull("showOverlay",
                            "showOverlay", reader)
                    }
                    // 0xfffffbff clears bit 10, which is the index of the showOverlay parameter.
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    // Required and without a default, so a JSON null fails here and an absent key
                    // fails at construction.
                    addedToMyList = booleanAdapter.fromJson(reader)
                    if (addedToMyList == null) {
                        throw Util.unexpectedNull("addedToMyList",
                            "addedToMyList", reader)
                    }
                }
                12 -> {
                    comingSoon = nullableComingSoonAdapter.fromJson(reader)
                    // 0xffffefff clears bit 12. A JSON null still clears it, so an explicit null
                    // replaces whatever default comingSoon has.
                    mask0 = mask0 and 0xffffefff.toInt()
                }
            }
        }
        reader.endObject()
        // Parameters whose bit is still set in mask0 take their default value in this constructor
        val localConstructor: Constructor<VODTeaser.Marketing> = this.constructorRef
            ?: VODTeaser.Marketing::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                TeaserTarget::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                ComingSoon::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing mask0 and null fill the mask and marker parameters of the defaults
        // constructor. Each required key without a default is checked here in argument order, so
        // the first one that is absent ends parsing with missingProperty and no object is built.
        return localConstructor.newInstance(
            teaserId,
            rowId,
            platform,
            title ?: throw Util.missingProperty("title", "title", reader),
            target ?: throw Util.missingProperty("target", "target", reader),
            tagline,
            bannerAltText,
            largeImageUrl ?: throw Util.missingProperty("largeImageUrl", "largeImageUrl", reader),
            mediumImageUrl ?: throw Util.missingProperty("mediumImageUrl", "mediumImageUrl", reader),
            mobileImageUrl ?: throw Util.missingProperty("mobileImageUrl", "mobileImageUrl", reader),
            showOverlay,
            addedToMyList ?: throw Util.missingProperty("addedToMyList", "addedToMyList", reader),
            comingSoon,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: VODTeaser.Marketing?) {
        // Null input is rejected rather than written as JSON null; a caller that needs null output
        // wraps this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // The teaserId property is written under the key "id", which is the key fromJson reads it
        // back from.
        intAdapter.toJson(writer, value.teaserId)
        
        writer.name("rowId")
        stringAdapter.toJson(writer, value.rowId)
        
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        
        writer.name("target")
        teaserTargetAdapter.toJson(writer, value.target)
        
        writer.name("tagline")
        // A null tagline goes through the nullable adapter; whether its name then appears in the
        // output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.tagline)
        
        writer.name("bannerAltText")
        nullableStringAdapter.toJson(writer, value.bannerAltText)
        
        writer.name("largeImageUrl")
        stringAdapter.toJson(writer, value.largeImageUrl)
        
        writer.name("mediumImageUrl")
        stringAdapter.toJson(writer, value.mediumImageUrl)
        
        writer.name("mobileImageUrl")
        stringAdapter.toJson(writer, value.mobileImageUrl)
        
        writer.name("showOverlay")
        booleanAdapter.toJson(writer, value.showOverlay)
        
        writer.name("addedToMyList")
        booleanAdapter.toJson(writer, value.addedToMyList)
        
        writer.name("comingSoon")
        nullableComingSoonAdapter.toJson(writer, value.comingSoon)
        
        writer.endObject()
    }
}
