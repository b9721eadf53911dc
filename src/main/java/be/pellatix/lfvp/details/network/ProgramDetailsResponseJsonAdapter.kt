/*
 * Turns a program-details JSON object into a ProgramDetailsResponse and back, using Moshi. The
 * constructor builds one delegate adapter per value type from the Moshi instance it is given, and
 * both directions send every field through those delegates. fromJson reads keys in any order into
 * locals and keeps an int mask of which of the 27 known keys it has seen. It then calls either the
 * primary constructor or, if a tracked key was absent, the reflective default-arguments
 * constructor, whose lookup is cached in a volatile field. toJson writes all 27 keys in a fixed
 * order, and the two methods can be called in any order.
 */
package be.pellatix.lfvp.details.network

import be.pellatix.vtmgo.common.domain.comingsoon.ComingSoonResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Every delegate adapter is resolved once, in the property initialisers, from the Moshi passed in.
 * After that, the only mutable state is the cached constructor.
 */
class ProgramDetailsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProgramDetailsResponse>() {
    /**
     * The position of each name here is the index that selectName returns in fromJson, and index i
     * also selects bit i of the presence mask. Inserting, removing or reordering a name must
     * therefore be matched in the when branches, the mask bits and the final mask constant.
     */
    private val options : JsonReader.Options = JsonReader.Options.of("abroad", "id", "name", "productionYear",
        "description", "backgroundImageUrl", "portraitTeaserImageUrl",
        "portraitTeaserOverlayImageUrl", "activeEpisodeId", "activeTrailerId", "watching",
        "channelLogoUrl", "blockedFor", "ratingIcons", "meta", "addedToMyList",
        "seasonIndices", "selectedSeason", "linkedContent", "moreLikeThis",
        "catchUpEpisode", "comingSoon", "playButton",
        "nextEpisodeAvailability", "premiumProductLogoUrl", "upsell", "type")

    /**
     * The third argument only labels the delegate in error messages. This boolean adapter also
     * reads watching and addedToMyList, and stringAdapter likewise serves id, name and type.
     */
    private val booleanAdapter = moshi.adapter(Boolean::class.java, emptySet(), "abroad")

    private val stringAdapter = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Int::class.javaObjectType requests the boxed Integer adapter, so a JSON null can come back
     * as a Kotlin null instead of being rejected as it would be for a primitive int.
     */
    private val nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "productionYear")

    /**
     * This is built exactly like stringAdapter. The two differ only in how fromJson treats a null
     * result: values read through this one are kept as null, while a null from stringAdapter is
     * followed by an unexpectedNull throw.
     */
    private val nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "description")

    private val listOfStringAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "ratingIcons")

    private val listOfMetaDataResponseAdapter = moshi.adapter<List<MetaDataResponse>>(Types.newParameterizedType(List::class.java, MetaDataResponse::class.java),
            emptySet(), "meta")

    /**
     * The element type is the boxed Integer because a List cannot hold primitive ints.
     */
    private val listOfIntAdapter = moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "seasonIndices")

    private val nullableProgramSeasonResponseAdapter = moshi.adapter(ProgramSeasonResponse::class.java, emptySet(), "selectedSeason")

    private val listOfLinkedContentResponseAdapter = moshi.adapter<List<LinkedContentResponse>>(Types.newParameterizedType(List::class.java, LinkedContentResponse::class.java),
            emptySet(), "linkedContent")

    private val nullableMoreLikeThisResponseAdapter = moshi.adapter(MoreLikeThisResponse::class.java, emptySet(), "moreLikeThis")

    private val nullableProgramEpisodeResponseAdapter = moshi.adapter(
        ProgramEpisodeResponse::class.java,
        emptySet(),
        "catchUpEpisode"
    )

    private val nullableComingSoonResponseAdapter = moshi.adapter(
        ComingSoonResponse::class.java,
        emptySet(),
        "comingSoon"
    )

    private val nullablePlayButtonResponseAdapter = moshi.adapter(
        PlayButtonResponse::class.java,
        emptySet(),
        "playButton"
    )

    private val nullableDetailUpsellResponseAdapter = moshi.adapter(
        DetailUpsellResponse::class.java,
        emptySet(),
        "upsell"
    )

    /**
     * Filled on the first read that misses a tracked key. It is volatile so other threads see the
     * stored reference. Two threads racing here would each look up and store an equivalent
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ProgramDetailsResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ProgramDetailsResponse)"

    /**
     * Reads one JSON object and skips unknown keys. It throws through Util.unexpectedNull when a
     * non-nullable key holds JSON null. If a key appears twice, it is read twice and the later
     * value wins, since each branch simply overwrites its local.
     */
    override fun fromJson(reader: JsonReader): ProgramDetailsResponse {
        var abroad = false
        var id: String? = null
        var name: String? = null
        var productionYear: Int? = null
        var description: String? = null
        var backgroundImageUrl: String? = null
        var portraitTeaserImageUrl: String? = null
        var portraitTeaserOverlayImageUrl: String? = null
        var activeEpisodeId: String? = null
        var activeTrailerId: String? = null
        var watching = false
        var channelLogoUrl: String? = null
        var blockedFor: String? = null
        var ratingIcons: List<String>? = null
        var meta: List<MetaDataResponse>? = null
        var addedToMyList = false
        var seasonIndices: List<Int>? = null
        var selectedSeason: ProgramSeasonResponse? = null
        var linkedContent: List<LinkedContentResponse>? = null
        var moreLikeThis: MoreLikeThisResponse? = null
        var catchUpEpisode: ProgramEpisodeResponse? = null
        var comingSoon: ComingSoonResponse? = null
        var playButton: PlayButtonResponse? = null
        var nextEpisodeAvailability: String? = null
        var premiumProductLogoUrl: String? = null
        var upsell: DetailUpsellResponse? = null
        var type: String? = null
        // Starts with all 32 bits set, and each branch clears the bit for its option index, so a
        // set bit in 0..26 means that key never appeared. For example, reading only abroad and id
        // clears 0x1 and 0x2, leaving -1 and 3.inv(), which is -4.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next name against the prepared options and returns its index,
            // or -1 for a name that is not in the list.
            when (reader.selectName(this.options)) {
                0 -> {
                    // JSON null for a non-nullable field fails here, with the reader's JSON path
                    // in the error, rather than surfacing later as a failed cast.
                    abroad = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("abroad", "abroad", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    // Unlike every other branch, this one leaves bit 3 (0x8) set, which is why the
                    // constant checked after the loop also has bit 3 set.
                    productionYear = this.nullableIntAdapter.fromJson(reader)
                }
                4 -> {
                    description = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    backgroundImageUrl = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    portraitTeaserImageUrl = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    portraitTeaserOverlayImageUrl = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    activeEpisodeId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    activeTrailerId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    watching = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("watching", "watching", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    channelLogoUrl = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    blockedFor = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    // Lists are non-nullable too: JSON null throws, while an empty array is
                    // accepted as an empty list.
                    ratingIcons = this.listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ratingIcons", "ratingIcons", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    meta = this.listOfMetaDataResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "meta", reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    addedToMyList = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addedToMyList", "addedToMyList", reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    seasonIndices = this.listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seasonIndices", "seasonIndices", reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    // Nullable object branches store null for JSON null and still clear their bit.
                    // An explicit null therefore counts as present and is not replaced by a
                    // default.
                    selectedSeason = this.nullableProgramSeasonResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    linkedContent = this.listOfLinkedContentResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("linkedContent", "linkedContent", reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    moreLikeThis = this.nullableMoreLikeThisResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    catchUpEpisode = this.nullableProgramEpisodeResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    comingSoon = this.nullableComingSoonResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200000.inv()
                }
                22 -> {
                    playButton = this.nullablePlayButtonResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400000.inv()
                }
                23 -> {
                    nextEpisodeAvailability = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800000.inv()
                }
                24 -> {
                    premiumProductLogoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000000.inv()
                }
                25 -> {
                    upsell = nullableDetailUpsellResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000000.inv()
                }
                26 -> {
                    type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x4000000.inv()
                }
                -1 -> {
                    // Both calls are needed: skipName consumes the unmatched name and skipValue
                    // discards its value however deeply nested it is, so the loop resumes at the
                    // next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Every property with a default value was present, so the primary constructor can be used directly.
        if (mask0 == -134217720) {
            // -134217720 is the mask with bits 0-2 and 4-26 cleared and with bit 3 and the unused
            // bits 27-31 still set. This path therefore runs only when all 26 tracked keys
            // appeared. The casts below cannot meet null, because each cast local was read through
            // a branch that throws on null.
            @Suppress("UNCHECKED_CAST")
            return ProgramDetailsResponse(
                abroad = abroad,
                id = id as String,
                name = name as String,
                productionYear = productionYear,
                description = description,
                backgroundImageUrl = backgroundImageUrl,
                portraitTeaserImageUrl = portraitTeaserImageUrl,
                portraitTeaserOverlayImageUrl = portraitTeaserOverlayImageUrl,
                activeEpisodeId = activeEpisodeId,
                activeTrailerId = activeTrailerId,
                watching = watching,
                channelLogoUrl = channelLogoUrl,
                blockedFor = blockedFor,
                ratingIcons = ratingIcons as List<String>,
                meta = meta as List<MetaDataResponse>,
                addedToMyList = addedToMyList,
                seasonIndices = seasonIndices as List<Int>,
                selectedSeason = selectedSeason,
                linkedContent = linkedContent as List<LinkedContentResponse>,
                moreLikeThis = moreLikeThis,
                catchUpEpisode = catchUpEpisode,
                comingSoon = comingSoon,
                playButton = playButton,
                nextEpisodeAvailability = nextEpisodeAvailability,
                premiumProductLogoUrl = premiumProductLogoUrl,
                upsell = upsell,
                type = type as String
            )
        }
        // Reached when any tracked key is missing. For example, if upsell is absent, bit 25
        // (0x2000000) stays set and the mask differs from the constant. The lookup must match the
        // synthetic constructor exactly: the 27 property types in declaration order, primitive
        // Boolean.TYPE for the non-null booleans, boxed Integer for productionYear, then one int
        // for the mask and the marker type.
        val localConstructor = this.constructorRef
                ?: ProgramDetailsResponse::class.java.getDeclaredConstructor(
                        java.lang.Boolean.TYPE,
                        String::class.java,
                        String::class.java,
                        Integer::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        java.lang.Boolean.TYPE,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        List::class.java,
                        java.lang.Boolean.TYPE,
                        List::class.java,
                        ProgramSeasonResponse::class.java,
                        List::class.java,
                        MoreLikeThisResponse::class.java,
                        ProgramEpisodeResponse::class.java,
                        ComingSoonResponse::class.java,
                        PlayButtonResponse::class.java,
                        String::class.java,
                        String::class.java,
                        DetailUpsellResponse::class.java,
                        String::class.java,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

        // Passes the locals as read, including nulls for absent keys, followed by mask0. For
        // parameters that declare a default, the constructor substitutes that default wherever the
        // mask bit is set. The trailing null fills the marker slot.
        return localConstructor.newInstance(abroad, id, name, productionYear, description, backgroundImageUrl,
            portraitTeaserImageUrl, portraitTeaserOverlayImageUrl, activeEpisodeId, activeTrailerId,
            watching, channelLogoUrl, blockedFor, ratingIcons, meta,
            addedToMyList, seasonIndices, selectedSeason, linkedContent, moreLikeThis,
            catchUpEpisode, comingSoon, playButton, nextEpisodeAvailability, premiumProductLogoUrl,
            upsell, type, mask0,
            null)
    }

    /**
     * Writes every property under the same names fromJson reads, in option order. Nullable values
     * go to their delegates as null, and the writer's own settings decide how a null appears in
     * the output.
     */
    override fun toJson(writer: JsonWriter, value_: ProgramDetailsResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("abroad")
        this.booleanAdapter.toJson(writer, value_.abroad)
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("productionYear")
        this.nullableIntAdapter.toJson(writer, value_.productionYear)
        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value_.description)
        writer.name("backgroundImageUrl")
        this.nullableStringAdapter.toJson(writer, value_.backgroundImageUrl)
        writer.name("portraitTeaserImageUrl")
        this.nullableStringAdapter.toJson(writer, value_.portraitTeaserImageUrl)
        writer.name("portraitTeaserOverlayImageUrl")
        this.nullableStringAdapter.toJson(writer, value_.portraitTeaserOverlayImageUrl)
        writer.name("activeEpisodeId")
        this.nullableStringAdapter.toJson(writer, value_.activeEpisodeId)
        writer.name("activeTrailerId")
        this.nullableStringAdapter.toJson(writer, value_.activeTrailerId)
        writer.name("watching")
        this.booleanAdapter.toJson(writer, value_.watching)
        writer.name("channelLogoUrl")
        this.nullableStringAdapter.toJson(writer, value_.channelLogoUrl)
        writer.name("blockedFor")
        this.nullableStringAdapter.toJson(writer, value_.blockedFor)
        writer.name("ratingIcons")
        this.listOfStringAdapter.toJson(writer, value_.ratingIcons)
        writer.name("meta")
        this.listOfMetaDataResponseAdapter.toJson(writer, value_.meta)
        writer.name("addedToMyList")
        this.booleanAdapter.toJson(writer, value_.addedToMyList)
        writer.name("seasonIndices")
        this.listOfIntAdapter.toJson(writer, value_.seasonIndices)
        writer.name("selectedSeason")
        this.nullableProgramSeasonResponseAdapter.toJson(writer, value_.selectedSeason)
        writer.name("linkedContent")
        this.listOfLinkedContentResponseAdapter.toJson(writer, value_.linkedContent)
        writer.name("moreLikeThis")
        this.nullableMoreLikeThisResponseAdapter.toJson(writer, value_.moreLikeThis)
        writer.name("catchUpEpisode")
        this.nullableProgramEpisodeResponseAdapter.toJson(writer, value_.catchUpEpisode)
        writer.name("comingSoon")
        this.nullableComingSoonResponseAdapter.toJson(writer, value_.comingSoon)
        writer.name("playButton")
        this.nullablePlayButtonResponseAdapter.toJson(writer, value_.playButton)
        writer.name("nextEpisodeAvailability")
        this.nullableStringAdapter.toJson(writer, value_.nextEpisodeAvailability)
        writer.name("premiumProductLogoUrl")
        this.nullableStringAdapter.toJson(writer, value_.premiumProductLogoUrl)
        writer.name("upsell")
        this.nullableDetailUpsellResponseAdapter.toJson(writer, value_.upsell)
        writer.name("type")
        this.stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
