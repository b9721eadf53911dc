/*
 * Maps MovieDetailsResponse to and from JSON through Moshi, handing each property's value to a
 * per-type adapter resolved once when this adapter is built. fromJson walks the object's keys and
 * matches each against options by position. It stores the value in a local and clears that
 * position's bit in a mask. After the object closes, the mask picks the path: if all 23 properties
 * appeared, the primary constructor is called directly; otherwise Kotlin's default-arguments
 * constructor is found by reflection, cached in constructorRef, and called with the mask so absent
 * properties take their declared defaults. toJson writes the same 23 names in the same order.
 */
package be.pellatix.lfvp.details.api

import be.pellatix.vtmgo.common.domain.comingsoon.ComingSoonResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

/**
 * Every delegate adapter is requested from moshi in the constructor, so building this adapter
 * fails at once if moshi cannot supply one of them; after that, one instance can be reused for any
 * number of reads and writes.
 */
class MovieDetailsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MovieDetailsResponse>() {
    @Volatile
    private var constructorRef: Constructor<MovieDetailsResponse>? = null

    /**
     * selectName returns a key's index in this list, and that index is both the when branch in
     * fromJson and the mask bit it clears, so adding, removing or reordering a name means
     * renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("abroad", "id",
            "playerPositionSeconds", "durationSeconds", "name", "productionYear", "description",
            "backgroundImageUrl", "portraitTeaserImageUrl", "createdAt", "availability",
            "channelLogoUrl", "broadcastTimestamp", "blockedFor", "downloadAllowed", "ratingIcons",
            "meta", "addedToMyList", "moreLikeThis", "comingSoon", "playButton", "activeTrailerId",
            "type")

    /**
     * Shared by abroad, downloadAllowed and addedToMyList; the third argument only labels lookup
     * errors, so the single name here does not tie the adapter to that one property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "abroad")

    /**
     * Serves the required strings id, name and type; a null it returns for any of them makes
     * fromJson throw.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.java, emptySet(), "playerPositionSeconds")

    /**
     * Uses the boxed Integer class so durationSeconds and productionYear can hold null; the same
     * adapter serves both.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "durationSeconds")

    /**
     * Serves every optional string: description, backgroundImageUrl, portraitTeaserImageUrl,
     * channelLogoUrl, blockedFor and activeTrailerId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * A JSON null for availability is stored as null; a JSON object is parsed by whatever adapter
     * moshi resolves for DetailAvailabilityResponse.
     */
    private val nullableDetailAvailabilityResponseAdapter:
            JsonAdapter<DetailAvailabilityResponse?> =
            moshi.adapter(DetailAvailabilityResponse::class.java, emptySet(), "availability")

    /**
     * Moshi has no built-in Date adapter, so the Moshi passed in must provide one, and its format
     * decides how broadcastTimestamp is read and written.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> =
            moshi.adapter(Date::class.java, emptySet(), "broadcastTimestamp")

    /**
     * Types.newParameterizedType fixes the element type so the lookup sees List<String> rather
     * than a raw List; the list itself is required, and a null makes fromJson throw.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "ratingIcons")

    /**
     * meta is likewise a required list, with each element parsed by the adapter moshi gives for
     * MetaDataResponse.
     */
    private val listOfMetaDataResponseAdapter: JsonAdapter<List<MetaDataResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MetaDataResponse::class.java),
                    emptySet(), "meta")

    /**
     * The three nested objects below are optional, so a JSON null is stored as null and still
     * clears the property's bit.
     */
    private val nullableMoreLikeThisResponseAdapter: JsonAdapter<MoreLikeThisResponse?> =
            moshi.adapter(MoreLikeThisResponse::class.java, emptySet(), "moreLikeThis")

    private val nullableComingSoonResponseAdapter: JsonAdapter<ComingSoonResponse?> =
            moshi.adapter(ComingSoonResponse::class.java, emptySet(), "comingSoon")

    private val nullablePlayButtonResponseAdapter: JsonAdapter<PlayButtonResponse?> =
            moshi.adapter(PlayButtonResponse::class.java, emptySet(), "playButton")

    /**
     * Absent keys are not checked in this method; they are left to the default-arguments
     * constructor through the mask, while a JSON null for a required property throws during the
     * loop.
     */
    override fun fromJson(reader: JsonReader): MovieDetailsResponse {
        // The five primitive properties start at false or 0L instead of null because the
        // reflective constructor declares them as primitives and reflection cannot pass null into
        // a primitive parameter; when their key is absent, the constructor ignores this
        // placeholder and uses the default.
        var abroad: Boolean? = false
        var id: String? = null
        var playerPositionSeconds: Long? = 0L
        var durationSeconds: Int? = null
        var name: String? = null
        var productionYear: Int? = null
        var description: String? = null
        var backgroundImageUrl: String? = null
        var portraitTeaserImageUrl: String? = null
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
        var type: String? = null
        // Each property read from JSON clears its bit; properties left set take the constructor default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options without consuming it, which lands in
            // the else branch.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a required property throws here rather than reaching the
                    // constructor; the exception names the property and the reader's path.
                    abroad = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "abroad", "abroad", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    playerPositionSeconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "playerPositionSeconds", "playerPositionSeconds", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    // An explicit JSON null still clears the bit, so the constructor receives null
                    // instead of the property's default; only a missing key leads to the default.
                    durationSeconds = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    productionYear = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    backgroundImageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    portraitTeaserImageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "createdAt", "createdAt", reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    availability = nullableDetailAvailabilityResponseAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    channelLogoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    broadcastTimestamp = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    blockedFor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    downloadAllowed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "downloadAllowed", "downloadAllowed", reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    ratingIcons = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "ratingIcons", "ratingIcons", reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    meta = listOfMetaDataResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "meta", "meta", reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    addedToMyList = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "addedToMyList", "addedToMyList", reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    moreLikeThis = nullableMoreLikeThisResponseAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    comingSoon = nullableComingSoonResponseAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> {
                    playButton = nullablePlayButtonResponseAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }
                21 -> {
                    activeTrailerId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 21).inv()
                }
                22 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                    mask0 = mask0 and (1 shl 22).inv()
                }
                else -> {
                    // Unknown keys are dropped together with their whole value, nested objects
                    // included, so extra fields in the input do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader positioned after this object for whatever
        // the caller reads next.
        reader.endObject()
        // With 23 properties, bits 0 through 22 start set and the upper 9 bits stay set
        // throughout, so once every key has been seen, mask0 is 0xFF800000; if, say, only meta
        // (bit 16) was absent, mask0 is 0xFF810000 and the reflective path runs.
        if (mask0 == 0xff800000.toInt()) {
            // All bits clear means every key was read and every required one passed its null
            // check, so the casts below cannot fail; the List casts are unchecked and rely on the
            // adapters' element types.
            return MovieDetailsResponse(
                    abroad = abroad as Boolean,
                    id = id as String,
                    playerPositionSeconds = playerPositionSeconds as Long,
                    durationSeconds = durationSeconds,
                    name = name as String,
                    productionYear = productionYear,
                    description = description,
                    backgroundImageUrl = backgroundImageUrl,
                    portraitTeaserImageUrl = portraitTeaserImageUrl,
                    createdAt = createdAt as Long,
                    availability = availability,
                    channelLogoUrl = channelLogoUrl,
                    broadcastTimestamp = broadcastTimestamp,
                    blockedFor = blockedFor,
                    downloadAllowed = downloadAllowed as Boolean,
                    ratingIcons = ratingIcons as List<String>,
                    meta = meta as List<MetaDataResponse>,
                    addedToMyList = addedToMyList as Boolean,
                    moreLikeThis = moreLikeThis,
                    comingSoon = comingSoon,
                    playButton = playButton,
                    activeTrailerId = activeTrailerId,
                    type = type as String
            )
        } else {
            // The parameter list must match MovieDetailsResponse's primary constructor in order
            // and type, followed by the Int mask and DefaultConstructorMarker that Kotlin adds for
            // default arguments; one Int covers up to 32 parameters, here 23, and any mismatch
            // makes getDeclaredConstructor throw NoSuchMethodException.
            val localConstructor: Constructor<MovieDetailsResponse> = this.constructorRef
                    ?: MovieDetailsResponse::class.java.getDeclaredConstructor(
                            Boolean::class.javaPrimitiveType,
                            String::class.java,
                            Long::class.javaPrimitiveType,
                            Int::class.javaObjectType,
                            String::class.java,
                            Int::class.javaObjectType,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Long::class.javaPrimitiveType,
                            DetailAvailabilityResponse::class.java,
                            String::class.java,
                            Date::class.java,
                            String::class.java,
                            Boolean::class.javaPrimitiveType,
                            List::class.java,
                            List::class.java,
                            Boolean::class.javaPrimitiveType,
                            MoreLikeThisResponse::class.java,
                            ComingSoonResponse::class.java,
                            PlayButtonResponse::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Arguments follow the same order; each bit still set in mask0 tells the constructor
            // to ignore the value passed for that position and compute the default, and the marker
            // slot takes null.
            return localConstructor.newInstance(
                    abroad,
                    id,
                    playerPositionSeconds,
                    durationSeconds,
                    name,
                    productionYear,
                    description,
                    backgroundImageUrl,
                    portraitTeaserImageUrl,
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
                    type,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes all 23 keys every time; null values go through the nullable adapters, and whether
     * they appear as JSON null or are dropped depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: MovieDetailsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Key order here matches options, but fromJson does not depend on the order of keys in its
        // input.
        writer.beginObject()
        writer.name("abroad")
        booleanAdapter.toJson(writer, value_.abroad)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("playerPositionSeconds")
        longAdapter.toJson(writer, value_.playerPositionSeconds)
        writer.name("durationSeconds")
        nullableIntAdapter.toJson(writer, value_.durationSeconds)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("productionYear")
        nullableIntAdapter.toJson(writer, value_.productionYear)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("backgroundImageUrl")
        nullableStringAdapter.toJson(writer, value_.backgroundImageUrl)
        writer.name("portraitTeaserImageUrl")
        nullableStringAdapter.toJson(writer, value_.portraitTeaserImageUrl)
        writer.name("createdAt")
        longAdapter.toJson(writer, value_.createdAt)
        writer.name("availability")
        nullableDetailAvailabilityResponseAdapter.toJson(writer, value_.availability)
        writer.name("channelLogoUrl")
        nullableStringAdapter.toJson(writer, value_.channelLogoUrl)
        writer.name("broadcastTimestamp")
        nullableDateAdapter.toJson(writer, value_.broadcastTimestamp)
        writer.name("blockedFor")
        nullableStringAdapter.toJson(writer, value_.blockedFor)
        writer.name("downloadAllowed")
        booleanAdapter.toJson(writer, value_.downloadAllowed)
        writer.name("ratingIcons")
        listOfStringAdapter.toJson(writer, value_.ratingIcons)
        writer.name("meta")
        listOfMetaDataResponseAdapter.toJson(writer, value_.meta)
        writer.name("addedToMyList")
        booleanAdapter.toJson(writer, value_.addedToMyList)
        writer.name("moreLikeThis")
        nullableMoreLikeThisResponseAdapter.toJson(writer, value_.moreLikeThis)
        writer.name("comingSoon")
        nullableComingSoonResponseAdapter.toJson(writer, value_.comingSoon)
        writer.name("playButton")
        nullablePlayButtonResponseAdapter.toJson(writer, value_.playButton)
        writer.name("activeTrailerId")
        nullableStringAdapter.toJson(writer, value_.activeTrailerId)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target class; the 40 passed to buildString is only an
     * initial capacity.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("MovieDetailsResponse").append(')')
    }
}
