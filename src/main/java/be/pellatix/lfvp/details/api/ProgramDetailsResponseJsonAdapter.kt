/*
 * Converts ProgramDetailsResponse to and from JSON with Moshi, delegating each property to a
 * per-type adapter obtained once from the Moshi instance when this adapter is built. fromJson
 * matches each object key against a fixed name table, stores the value in a local variable, and
 * records in a bitmask which defaultable properties appeared. After the object closes, a complete
 * set goes to the primary constructor, while anything missing goes through a reflective defaults
 * constructor that is looked up once and cached. toJson writes the same 24 names back in table
 * order. The name table, the when branches and the mask bits must stay aligned by index.
 */
package be.pellatix.lfvp.details.api

import be.pellatix.vtmgo.common.domain.comingsoon.ComingSoonResponse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

import jsonutil.JsonUtil

/**
 * Keeps no per-read state beyond the cached constructor, so one instance can be reused across
 * reads and writes.
 */
class ProgramDetailsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProgramDetailsResponse>() {
    /**
     * Filled lazily on the first read that lacks a defaultable property. It is volatile so a
     * reference stored by one thread is seen by others; concurrent first reads may each perform
     * the lookup, which only repeats the reflection work.
     */
    @Volatile
    private var constructorRef: Constructor<ProgramDetailsResponse>? = null

    /**
     * A key's position here is the index selectName returns and the when branch in fromJson
     * handles, so inserting or reordering a name shifts every later branch and mask bit; keys not
     * in the table give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("abroad",
        "id",
        "name",
        "productionYear",
        "description",
        "backgroundImageUrl",
        "portraitTeaserImageUrl",
        "activeEpisodeId",
        "activeTrailerId",
        "watching",
        "channelLogoUrl",
        "blockedFor",
        "ratingIcons",
        "meta",
        "addedToMyList",
        "seasonIndices",
        "selectedSeason",
        "linkedContent",
        "moreLikeThis",
        "catchUpEpisode",
        "comingSoon",
        "playButton",
        "nextEpisodeAvailability",
        "type")

    /**
     * Built for primitive boolean and shared by abroad, watching and addedToMyList; the property
     * name passed last is the one Moshi reports if the adapter lookup fails.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(), "abroad")

    /**
     * Non-null String adapter shared by id, name and type; fromJson still null-checks each result
     * and raises unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Uses the boxed Integer type so that a JSON null or an absent productionYear can stay null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "productionYear")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "description")

    /**
     * The parameterized List<String> type makes Moshi supply a collection adapter that converts
     * each element; fromJson treats the list itself as required.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "ratingIcons")

    private val listOfMetaDataResponseAdapter:
            JsonAdapter<List<MetaDataResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MetaDataResponse::class.java), emptySet(), "meta")

    /**
     * Elements use the boxed Integer type because a List holds objects, not primitive ints.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
            "seasonIndices")

    /**
     * Nullable nested-object adapters like this one let a JSON null pass straight through to the
     * property without an error.
     */
    private val nullableProgramSeasonResponseAdapter: JsonAdapter<ProgramSeasonResponse?> =
        moshi.adapter(ProgramSeasonResponse::class.java, emptySet(), "selectedSeason")

    private val listOfLinkedContentResponseAdapter:
            JsonAdapter<List<LinkedContentResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        LinkedContentResponse::class.java), emptySet(), "linkedContent")

    private val nullableMoreLikeThisResponseAdapter: JsonAdapter<MoreLikeThisResponse?> =
        moshi.adapter(MoreLikeThisResponse::class.java, emptySet(), "moreLikeThis")

    private val nullableProgramEpisodeResponseAdapter: JsonAdapter<ProgramEpisodeResponse?> =
        moshi.adapter(ProgramEpisodeResponse::class.java, emptySet(), "catchUpEpisode")

    private val nullableComingSoonResponseAdapter: JsonAdapter<ComingSoonResponse?> =
        moshi.adapter(ComingSoonResponse::class.java, emptySet(), "comingSoon")

    private val nullablePlayButtonResponseAdapter: JsonAdapter<PlayButtonResponse?> =
        moshi.adapter(PlayButtonResponse::class.java, emptySet(), "playButton")

    /**
     * Labels the adapter in logs and debugger output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ProgramDetailsResponse)"

    /**
     * Expects the reader at the start of an object, since beginObject fails otherwise. Keys may
     * arrive in any order, and a repeated key overwrites the earlier value because each branch
     * simply assigns its local.
     */
    override fun fromJson(reader: JsonReader): ProgramDetailsResponse {
        reader.beginObject()

        // Booleans start at false instead of null. When the key is absent, this value still goes
        // to the defaults constructor, whose primitive boolean slot would reject null under
        // reflection. The mask bit that stays set then makes that constructor use its own default
        // instead of this false.
        var abroad: Boolean? = false
        var id: String? = null
        var name: String? = null
        var productionYear: Int? = null
        var description: String? = null
        var backgroundImageUrl: String? = null
        var portraitTeaserImageUrl: String? = null
        var activeEpisodeId: String? = null
        var activeTrailerId: String? = null
        var watching: Boolean? = false
        var channelLogoUrl: String? = null
        var blockedFor: String? = null
        var ratingIcons: List<String>? = null
        var meta: List<MetaDataResponse>? = null
        var addedToMyList: Boolean? = false
        var seasonIndices: List<Int>? = null
        var selectedSeason: ProgramSeasonResponse? = null
        var linkedContent: List<LinkedContentResponse>? = null
        var moreLikeThis: MoreLikeThisResponse? = null
        var catchUpEpisode: ProgramEpisodeResponse? = null
        var comingSoon: ComingSoonResponse? = null
        var playButton: PlayButtonResponse? = null
        var nextEpisodeAvailability: String? = null
        var type: String? = null
        // A cleared bit marks a property with a default value that was present in the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            // selectName compares the next key with the options table and returns its index, for
            // example 2 for "name".
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unknown name and its entire value must be consumed, or the next
                    // selectName would read the value as a key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A present key clears its mask bit. For abroad that is bit 0, so mask0 goes
                    // from -1 (0xffffffff) to 0xfffffffe.
                    abroad = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("abroad",
                        "abroad",
                        reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    id = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id",
                        "id",
                        reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("name",
                        "name",
                        reader)
                    mask0 = mask0 and 0x4.inv()
                }

                // productionYear clears no bit, so bit 3 (0x8) stays set on every read; that is
                // why the full-set check below expects 0xff000008 rather than 0xff000000.
                3 -> productionYear = nullableIntAdapter.fromJson(reader)
                4 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    backgroundImageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    portraitTeaserImageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    activeEpisodeId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    activeTrailerId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    watching = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("watching",
                        "watching", reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    channelLogoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    blockedFor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }

                12 -> {
                    // Lists are non-null: a JSON null here ends the read with unexpectedNull
                    // naming ratingIcons rather than yielding an empty list.
                    ratingIcons = listOfStringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("ratingIcons",
                        "ratingIcons", reader)
                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    meta = listOfMetaDataResponseAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("meta",
                        "meta", reader)
                    mask0 = mask0 and 0x2000.inv()
                }

                14 -> {
                    addedToMyList = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("addedToMyList",
                        "addedToMyList", reader)
                    mask0 = mask0 and 0x4000.inv()
                }

                15 -> {
                    seasonIndices = listOfIntAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("seasonIndices",
                        "seasonIndices", reader)
                    mask0 = mask0 and 0x8000.inv()
                }

                16 -> {
                    selectedSeason = nullableProgramSeasonResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }

                17 -> {
                    linkedContent = listOfLinkedContentResponseAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "linkedContent",
                        "linkedContent",
                        reader)
                    mask0 = mask0 and 0x20000.inv()
                }

                18 -> {
                    moreLikeThis = nullableMoreLikeThisResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }

                19 -> {
                    catchUpEpisode = nullableProgramEpisodeResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }

                20 -> {
                    comingSoon = nullableComingSoonResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }

                21 -> {
                    playButton = nullablePlayButtonResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200000.inv()
                }

                22 -> {
                    nextEpisodeAvailability = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400000.inv()
                }

                23 -> {
                    // type is the last table entry, index 23, so it clears bit 23 (0x800000). The
                    // 24 keys use bits 0 to 23, and bits 24 to 31 are never touched.
                    type = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x800000.inv()
                }
            }
        }
        // Consumes the closing brace so the caller's reader is positioned after this object.
        reader.endObject()

        // All properties present: call the primary constructor directly
        if (mask0 == 0xff000008.toInt()) {
            // Reached only when all 23 tracked keys appeared. Because a null for id, name, the
            // lists or type would already have thrown, those locals are non-null and the casts
            // hold.
            return ProgramDetailsResponse(
                abroad = abroad,
                id = id as String,
                name = name as String,
                productionYear = productionYear,
                description = description,
                backgroundImageUrl = backgroundImageUrl,
                portraitTeaserImageUrl = portraitTeaserImageUrl,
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
                type = type as String
            )
        } else {
            // Some properties missing: use the synthetic constructor that fills in the defaults
            val localConstructor: Constructor<ProgramDetailsResponse> = this.constructorRef
                ?: ProgramDetailsResponse::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    List::class.java,
                    ProgramSeasonResponse::class.java,
                    List::class.java,
                    MoreLikeThisResponse::class.java,
                    ProgramEpisodeResponse::class.java,
                    ComingSoonResponse::class.java,
                    PlayButtonResponse::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Example: JSON without "description" leaves bit 4 set, so mask0 is 0xff000018 and
            // this path runs. The arguments follow the constructor's parameter order, mask0 tells
            // it which slots to replace with their declared defaults, and the trailing null fills
            // the marker parameter. Exceptions thrown inside the constructor reach the caller
            // wrapped by reflection.
            return localConstructor.newInstance(
                abroad,
                id,
                name,
                productionYear,
                description,
                backgroundImageUrl,
                portraitTeaserImageUrl,
                activeEpisodeId,
                activeTrailerId,
                watching,
                channelLogoUrl,
                blockedFor,
                ratingIcons,
                meta,
                addedToMyList,
                seasonIndices,
                selectedSeason,
                linkedContent,
                moreLikeThis,
                catchUpEpisode,
                comingSoon,
                playButton,
                nextEpisodeAvailability,
                type,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes every property in the same order as the options table. A null value_ is rejected with
     * NullPointerException because this adapter handles only non-null objects; nullSafe() is the
     * wrapper for nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: ProgramDetailsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("abroad")
        booleanAdapter.toJson(writer, value_.abroad)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("productionYear")
        // Nullable properties go to their nullable adapters as they are, so a null value is passed
        // on to the writer here rather than skipped.
        nullableIntAdapter.toJson(writer, value_.productionYear)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("backgroundImageUrl")
        nullableStringAdapter.toJson(writer, value_.backgroundImageUrl)
        writer.name("portraitTeaserImageUrl")
        nullableStringAdapter.toJson(writer, value_.portraitTeaserImageUrl)
        writer.name("activeEpisodeId")
        nullableStringAdapter.toJson(writer, value_.activeEpisodeId)
        writer.name("activeTrailerId")
        nullableStringAdapter.toJson(writer, value_.activeTrailerId)
        writer.name("watching")
        booleanAdapter.toJson(writer, value_.watching)
        writer.name("channelLogoUrl")
        nullableStringAdapter.toJson(writer, value_.channelLogoUrl)
        writer.name("blockedFor")
        nullableStringAdapter.toJson(writer, value_.blockedFor)
        writer.name("ratingIcons")
        listOfStringAdapter.toJson(writer, value_.ratingIcons)
        writer.name("meta")
        listOfMetaDataResponseAdapter.toJson(writer, value_.meta)
        writer.name("addedToMyList")
        booleanAdapter.toJson(writer, value_.addedToMyList)
        writer.name("seasonIndices")
        listOfIntAdapter.toJson(writer, value_.seasonIndices)
        writer.name("selectedSeason")
        nullableProgramSeasonResponseAdapter.toJson(writer, value_.selectedSeason)
        writer.name("linkedContent")
        listOfLinkedContentResponseAdapter.toJson(writer, value_.linkedContent)
        writer.name("moreLikeThis")
        nullableMoreLikeThisResponseAdapter.toJson(writer, value_.moreLikeThis)
        writer.name("catchUpEpisode")
        nullableProgramEpisodeResponseAdapter.toJson(writer, value_.catchUpEpisode)
        writer.name("comingSoon")
        nullableComingSoonResponseAdapter.toJson(writer, value_.comingSoon)
        writer.name("playButton")
        nullablePlayButtonResponseAdapter.toJson(writer, value_.playButton)
        writer.name("nextEpisodeAvailability")
        nullableStringAdapter.toJson(writer, value_.nextEpisodeAvailability)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
