/*
 * Converts MovieDetailsResponse to and from JSON with Moshi, giving each of its 26 properties to a
 * per-type adapter built once from the Moshi instance passed to the constructor. fromJson reads
 * keys in any order into local variables and clears one bit of an int mask for each known key it
 * sees. When all 26 bits are cleared it calls the plain constructor. Otherwise it calls, by
 * reflection, the synthetic defaults constructor with the mask, looking that constructor up on
 * first need and caching it in constructorRef. toJson writes every property in the same order as
 * the options list.
 */
package be.pellatix.lfvp.details.network

import be.pellatix.vtmgo.common.domain.comingsoon.ComingSoonResponse
import collectionutil.SetUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.util.Date
import jsonsupport.JsonAdapterSupport
import runtime.AnvatoLogger
import textutil.StringBuilders

class MovieDetailsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MovieDetailsResponse>() {
    /**
     * Position in this list is both the branch number in fromJson and the mask bit index: name n
     * clears bit 1 shl n, so "createdAt" at index 10 clears 0x400 and "type" at index 25 clears
     * 0x02000000. Adding, removing or reordering a name means changing the matching branch, its
     * mask constant and the all-cleared check together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("abroad", "id", "playerPositionSeconds", "durationSeconds", "name", "productionYear", "description", "backgroundImageUrl", "portraitTeaserImageUrl", "portraitTeaserOverlayImageUrl", "createdAt", "availability", "channelLogoUrl", "broadcastTimestamp", "blockedFor", "downloadAllowed", "ratingIcons", "meta", "addedToMyList", "moreLikeThis", "comingSoon", "playButton", "activeTrailerId", "premiumProductLogoUrl", "upsell", "type")

    /**
     * Shared by the three non-null Boolean properties abroad, downloadAllowed and addedToMyList;
     * fromJson rejects a null result from it for each of them.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, SetUtils.emptySet(), "abroad")

    /**
     * Used only for the required strings id, name and type; every optional string goes through
     * nullableStringAdapter, so only these three throw on a JSON null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, SetUtils.emptySet(), "id")

    /**
     * Serves both playerPositionSeconds and createdAt, each of which rejects null.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, SetUtils.emptySet(), "playerPositionSeconds")

    /**
     * Built for the boxed Integer type so a null result can be stored; shared by durationSeconds
     * and productionYear, neither of which rejects null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, SetUtils.emptySet(), "durationSeconds")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, SetUtils.emptySet(), "description")

    /**
     * The nested object adapters from here on are all nullable, so availability, moreLikeThis,
     * comingSoon, playButton and upsell may be null or absent without an error.
     */
    private val nullableDetailAvailabilityResponseAdapter: JsonAdapter<DetailAvailabilityResponse?> = moshi.adapter(DetailAvailabilityResponse::class.java, SetUtils.emptySet(), "availability")

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, SetUtils.emptySet(), "broadcastTimestamp")

    /**
     * ratingIcons and meta use the two list adapters and, unlike the nested object properties,
     * reject a null list.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(AnvatoLogger.parameterizedType(List::class.java, String::class.java), SetUtils.emptySet(), "ratingIcons")

    private val listOfMetaDataResponseAdapter: JsonAdapter<List<MetaDataResponse>> = moshi.adapter(AnvatoLogger.parameterizedType(List::class.java, MetaDataResponse::class.java), SetUtils.emptySet(), "meta")

    private val nullableMoreLikeThisResponseAdapter: JsonAdapter<MoreLikeThisResponse?> = moshi.adapter(MoreLikeThisResponse::class.java, SetUtils.emptySet(), "moreLikeThis")

    private val nullableComingSoonResponseAdapter: JsonAdapter<ComingSoonResponse?> = moshi.adapter(ComingSoonResponse::class.java, SetUtils.emptySet(), "comingSoon")

    private val nullablePlayButtonResponseAdapter: JsonAdapter<PlayButtonResponse?> = moshi.adapter(PlayButtonResponse::class.java, SetUtils.emptySet(), "playButton")

    private val nullableDetailUpsellResponseAdapter: JsonAdapter<DetailUpsellResponse?> = moshi.adapter(DetailUpsellResponse::class.java, SetUtils.emptySet(), "upsell")

    @Volatile
    private var constructorRef: Constructor<MovieDetailsResponse>? = null

    override fun fromJson(reader: JsonReader): MovieDetailsResponse {
        // Non-null primitives start at false or 0L rather than null because the defaults path
        // passes them to newInstance, and reflection cannot unbox null into a primitive parameter;
        // when such a key is absent its mask bit stays set and this placeholder is not the final
        // value.
        var abroad: Boolean? = false
        // Required non-primitive values (id, name, ratingIcons, meta, type) stay null when absent;
        // that null only ever reaches the defaults constructor, never the branch with the `!!`
        // casts.
        var id: String? = null
        var playerPositionSeconds: Long? = 0L
        var durationSeconds: Int? = null
        var name: String? = null
        var productionYear: Int? = null
        var description: String? = null
        var backgroundImageUrl: String? = null
        var portraitTeaserImageUrl: String? = null
        var portraitTeaserOverlayImageUrl: String? = null
        var createdAt: Long? = 0L
        var availability: DetailAvailabilityResponse? = null
        var channelLogoUrl: String? = null
        var broadcastTimestamp: Date? = null
        var blockedFor: String? = null
        var downloadAllowed: Boolean? = false
        var ratingIcons: List<String>? = null
        var meta: List<MetaDataResponse>? = null
        var addedToMyList: Boolean? = false
        var moreLikeThis: MoreLikeThisResponse? = null
        var comingSoon: ComingSoonResponse? = null
        var playButton: PlayButtonResponse? = null
        var activeTrailerId: String? = null
        var premiumProductLogoUrl: String? = null
        var upsell: DetailUpsellResponse? = null
        var type: String? = null
        // Starts with all 32 bits set; bits 0 to 25 each stand for one property and are cleared
        // when its key is read, while bits 26 to 31 are never touched.
        var mask0 = -1
        reader.b()
        while (reader.e()) {
            // Branch numbers follow the order of names in options, and -1 is matched for any key
            // outside that list.
            when (reader.t(options)) {
                -1 -> {
                    // Unknown keys go through z() then A() and change neither the locals nor the
                    // mask, so extra fields in the body do not affect the result.
                    reader.z()
                    reader.A()
                }

                0 -> {
                    // A required property given as JSON null fails at once instead of falling back
                    // to a default; a repeated key overwrites the earlier value, and its bit is
                    // already cleared.
                    abroad = booleanAdapter.fromJson(reader) ?: throw JsonAdapterSupport.unexpectedNull("abroad", "abroad", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    id = stringAdapter.fromJson(reader) ?: throw JsonAdapterSupport.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    // A missing playerPositionSeconds leaves bit 2 set and the 0L placeholder is
                    // passed on; only an explicit null throws.
                    playerPositionSeconds = longAdapter.fromJson(reader) ?: throw JsonAdapterSupport.unexpectedNull("playerPositionSeconds", "playerPositionSeconds", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> {
                    // Optional values accept null, but an explicit JSON null still clears the bit,
                    // so null rather than the constructor's default ends up in the result, which
                    // differs from leaving the key out.
                    durationSeconds = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    name = stringAdapter.fromJson(reader) ?: throw JsonAdapterSupport.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }

                5 -> {
                    productionYear = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }

                6 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }

                7 -> {
                    backgroundImageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }

                8 -> {
                    portraitTeaserImageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }

                9 -> {
                    portraitTeaserOverlayImageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }

                10 -> {
                    createdAt = longAdapter.fromJson(reader) ?: throw JsonAdapterSupport.unexpectedNull("createdAt", "createdAt", reader)
                    mask0 = mask0 and 0x00000400.inv()
                }

                11 -> {
                    availability = nullableDetailAvailabilityResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }

                12 -> {
                    channelLogoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }

                13 -> {
                    // How the timestamp text becomes a Date is up to whatever Date adapter the
                    // Moshi instance supplies.
                    broadcastTimestamp = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00002000.inv()
                }

                14 -> {
                    blockedFor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00004000.inv()
                }

                15 -> {
                    downloadAllowed = booleanAdapter.fromJson(reader) ?: throw JsonAdapterSupport.unexpectedNull("downloadAllowed", "downloadAllowed", reader)
                    mask0 = mask0 and 0x00008000.inv()
                }

                16 -> {
                    // Both lists are required: a JSON null throws, while an absent key leaves bit
                    // 16 or 17 set and leads to the defaults path.
                    ratingIcons = listOfStringAdapter.fromJson(reader) ?: throw JsonAdapterSupport.unexpectedNull("ratingIcons", "ratingIcons", reader)
                    mask0 = mask0 and 0x00010000.inv()
                }

                17 -> {
                    meta = listOfMetaDataResponseAdapter.fromJson(reader) ?: throw JsonAdapterSupport.unexpectedNull("meta", "meta", reader)
                    mask0 = mask0 and 0x00020000.inv()
                }

                18 -> {
                    addedToMyList = booleanAdapter.fromJson(reader) ?: throw JsonAdapterSupport.unexpectedNull("addedToMyList", "addedToMyList", reader)
                    mask0 = mask0 and 0x00040000.inv()
                }

                19 -> {
                    moreLikeThis = nullableMoreLikeThisResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00080000.inv()
                }

                20 -> {
                    comingSoon = nullableComingSoonResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00100000.inv()
                }

                21 -> {
                    playButton = nullablePlayButtonResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00200000.inv()
                }

                22 -> {
                    activeTrailerId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00400000.inv()
                }

                23 -> {
                    premiumProductLogoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00800000.inv()
                }

                24 -> {
                    upsell = nullableDetailUpsellResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01000000.inv()
                }

                25 -> {
                    // type is the last name in options, so its bit 0x02000000 is the highest one
                    // the loop clears.
                    type = stringAdapter.fromJson(reader) ?: throw JsonAdapterSupport.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x02000000.inv()
                }
            }
        }
        reader.d()
        // Every property bit cleared: all values came from JSON, so no defaults are needed
        return if (mask0 == -0x4000000) {
            // -0x4000000 is 0xFC000000, the start value with the 26 low bits cleared; if only
            // durationSeconds were absent, bit 3 would survive, mask0 would be -0x3FFFFF8 and the
            // other branch would run. On this branch the `!!` casts cannot fail, since each
            // required branch already threw on null.
            MovieDetailsResponse(
                abroad = abroad!!,
                id = id!!,
                playerPositionSeconds = playerPositionSeconds!!,
                durationSeconds = durationSeconds,
                name = name!!,
                productionYear = productionYear,
                description = description,
                backgroundImageUrl = backgroundImageUrl,
                portraitTeaserImageUrl = portraitTeaserImageUrl,
                portraitTeaserOverlayImageUrl = portraitTeaserOverlayImageUrl,
                createdAt = createdAt!!,
                availability = availability,
                channelLogoUrl = channelLogoUrl,
                broadcastTimestamp = broadcastTimestamp,
                blockedFor = blockedFor,
                downloadAllowed = downloadAllowed!!,
                ratingIcons = ratingIcons!!,
                meta = meta!!,
                addedToMyList = addedToMyList!!,
                moreLikeThis = moreLikeThis,
                comingSoon = comingSoon,
                playButton = playButton,
                activeTrailerId = activeTrailerId,
                premiumProductLogoUrl = premiumProductLogoUrl,
                upsell = upsell,
                type = type!!
            )
        } else {
            // The synthetic defaults constructor fills in the properties whose mask bit is still set
            val localConstructor: Constructor<MovieDetailsResponse> = this.constructorRef ?: MovieDetailsResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType, Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType, DetailAvailabilityResponse::class.java, String::class.java, Date::class.java, String::class.java, Boolean::class.javaPrimitiveType, List::class.java, List::class.java, Boolean::class.javaPrimitiveType, MoreLikeThisResponse::class.java, ComingSoonResponse::class.java, PlayButtonResponse::class.java, String::class.java, String::class.java, DetailUpsellResponse::class.java, String::class.java, Int::class.javaPrimitiveType, JsonAdapterSupport.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments must follow the getDeclaredConstructor signature: the 26 properties in
            // options order, then mask0 for the int parameter, then null for the marker parameter;
            // a mismatch in count or type makes newInstance throw IllegalArgumentException, and an
            // exception from the constructor itself comes back wrapped in
            // InvocationTargetException.
            localConstructor.newInstance(abroad,
                    id,
                    playerPositionSeconds,
                    durationSeconds,
                    name,
                    productionYear,
                    description,
                    backgroundImageUrl,
                    portraitTeaserImageUrl,
                    portraitTeaserOverlayImageUrl,
                    createdAt,
                    availability,
                    channelLogoUrl,
                    broadcastTimestamp,
                    blockedFor,
                    downloadAllowed,
                    ratingIcons,
                    meta,
                    addedToMyList,
                    moreLikeThis,
                    comingSoon,
                    playButton,
                    activeTrailerId,
                    premiumProductLogoUrl,
                    upsell,
                    type,
                    mask0,
                    null
            )
        }
    }

    /**
     * Each property name is passed to writer.g right before its adapter writes the value, in
     * options order; nullable properties go through their nullable adapters, so a null property
     * value is not treated as an error here.
     */
    override fun toJson(writer: JsonWriter, response: MovieDetailsResponse?) {
        // Only the response object itself must be non-null.
        response ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.b()
        writer.g("abroad")
        booleanAdapter.toJson(writer, response.abroad)
        writer.g("id")
        stringAdapter.toJson(writer, response.id)
        writer.g("playerPositionSeconds")
        longAdapter.toJson(writer, response.playerPositionSeconds)
        writer.g("durationSeconds")
        nullableIntAdapter.toJson(writer, response.durationSeconds)
        writer.g("name")
        stringAdapter.toJson(writer, response.name)
        writer.g("productionYear")
        nullableIntAdapter.toJson(writer, response.productionYear)
        writer.g("description")
        nullableStringAdapter.toJson(writer, response.description)
        writer.g("backgroundImageUrl")
        nullableStringAdapter.toJson(writer, response.backgroundImageUrl)
        writer.g("portraitTeaserImageUrl")
        nullableStringAdapter.toJson(writer, response.portraitTeaserImageUrl)
        writer.g("portraitTeaserOverlayImageUrl")
        nullableStringAdapter.toJson(writer, response.portraitTeaserOverlayImageUrl)
        writer.g("createdAt")
        longAdapter.toJson(writer, response.createdAt)
        writer.g("availability")
        nullableDetailAvailabilityResponseAdapter.toJson(writer, response.availability)
        writer.g("channelLogoUrl")
        nullableStringAdapter.toJson(writer, response.channelLogoUrl)
        writer.g("broadcastTimestamp")
        nullableDateAdapter.toJson(writer, response.broadcastTimestamp)
        writer.g("blockedFor")
        nullableStringAdapter.toJson(writer, response.blockedFor)
        writer.g("downloadAllowed")
        booleanAdapter.toJson(writer, response.downloadAllowed)
        writer.g("ratingIcons")
        listOfStringAdapter.toJson(writer, response.ratingIcons)
        writer.g("meta")
        listOfMetaDataResponseAdapter.toJson(writer, response.meta)
        writer.g("addedToMyList")
        booleanAdapter.toJson(writer, response.addedToMyList)
        writer.g("moreLikeThis")
        nullableMoreLikeThisResponseAdapter.toJson(writer, response.moreLikeThis)
        writer.g("comingSoon")
        nullableComingSoonResponseAdapter.toJson(writer, response.comingSoon)
        writer.g("playButton")
        nullablePlayButtonResponseAdapter.toJson(writer, response.playButton)
        writer.g("activeTrailerId")
        nullableStringAdapter.toJson(writer, response.activeTrailerId)
        writer.g("premiumProductLogoUrl")
        nullableStringAdapter.toJson(writer, response.premiumProductLogoUrl)
        writer.g("upsell")
        nullableDetailUpsellResponseAdapter.toJson(writer, response.upsell)
        writer.g("type")
        stringAdapter.toJson(writer, response.type)
        writer.e()
    }

    /**
     * 42 is the length of the label: 21 characters for the prefix with its opening parenthesis, 20
     * for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilders.sizedString(42, "GeneratedJsonAdapter(MovieDetailsResponse)", "toString(...)")
}
