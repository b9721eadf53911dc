/*
 * Converts between JSON objects and ProgramResponse instances for Moshi, one property per known
 * key. Reading matches each key against a prebuilt name table and decodes its value with a
 * delegate adapter taken from the Moshi instance. Most keys also clear a bit in an int mask. The
 * values and the mask then go to ProgramResponse's Kotlin defaults constructor, which is found by
 * reflection once and cached, so absent keys take the class's own defaults. Writing emits the same
 * keys in the same order through the same delegates.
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

class ProgramResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProgramResponse>() {
    /**
     * Key table for selectName. The position of each name here is the index that the when in
     * fromJson branches on. Reordering, inserting or removing a name must be matched there, in the
     * mask bit each branch clears, and in toJson's literal key names.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "name",
            "productionYear",
            "description",
            "bigPhotoUrl",
            "portraitTeaserImageUrl",
            "activeSeasonIndex",
            "activeEpisodeId",
            "activeTrailerId",
            "watching",
            "channelLogoUrl",
            "blockedFor",
            "ratingIcons",
            "meta",
            "addedToMyList",
            "seasons",
            "linkedContent",
            "moreLikeThis",
            "catchUpEpisode",
            "trailers",
            "comingSoon",
            "playButton"
        )

    /**
     * Shared by id and name. The last argument only names the property in Moshi's error messages
     * if the adapter lookup fails. The adapter can return null for a JSON null, which fromJson
     * turns into an error for both keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Requested as the boxed Integer type so that a JSON null decodes to null. It serves
     * productionYear and activeSeasonIndex.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "productionYear")
    /**
     * Serves every optional text key: description, the image URLs, the active ids, channelLogoUrl
     * and blockedFor. Null passes through in both directions.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")
    /**
     * Primitive boolean type, shared by watching and addedToMyList. fromJson still rejects a JSON
     * null for either key.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "watching")
    /**
     * List adapters are built from parameterized types, so element adapters come from the same
     * Moshi instance. ratingIcons, meta, seasons, linkedContent and trailers all reject a JSON
     * null.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "ratingIcons")
    private val listOfMetaDataResponseAdapter: JsonAdapter<List<MetaDataResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MetaDataResponse::class.java), emptySet(), "meta")
    private val listOfProgramSeasonResponseAdapter: JsonAdapter<List<ProgramSeasonResponse>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ProgramSeasonResponse::class.java),
            emptySet(),
            "seasons"
        )
    private val listOfLinkedContentResponseAdapter: JsonAdapter<List<LinkedContentResponse>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, LinkedContentResponse::class.java),
            emptySet(),
            "linkedContent"
        )
    /**
     * The nested object adapters from here through playButton accept null and leave that property
     * null.
     */
    private val nullableMoreLikeThisResponseAdapter: JsonAdapter<MoreLikeThisResponse?> =
        moshi.adapter(MoreLikeThisResponse::class.java, emptySet(), "moreLikeThis")
    private val nullableProgramEpisodeResponseAdapter: JsonAdapter<ProgramEpisodeResponse?> =
        moshi.adapter(ProgramEpisodeResponse::class.java, emptySet(), "catchUpEpisode")
    private val listOfTrailerResponseAdapter: JsonAdapter<List<TrailerResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TrailerResponse::class.java), emptySet(), "trailers")
    private val nullableComingSoonResponseAdapter: JsonAdapter<ComingSoonResponse?> =
        moshi.adapter(ComingSoonResponse::class.java, emptySet(), "comingSoon")
    private val nullablePlayButtonResponseAdapter: JsonAdapter<PlayButtonResponse?> =
        moshi.adapter(PlayButtonResponse::class.java, emptySet(), "playButton")
    @Volatile
    private var constructorRef: Constructor<ProgramResponse>? = null

    /**
     * Reads one JSON object and builds a ProgramResponse. Keys may come in any order, and a
     * repeated key overwrites the earlier value. The reader must be positioned at an object start,
     * or beginObject throws.
     */
    override fun fromJson(reader: JsonReader): ProgramResponse {
        // Locals stay null until their key is read. A null left here for an absent key is only a
        // placeholder, because the still-set mask bit tells the constructor to use its default
        // instead.
        var programId: String? = null
        var programName: String? = null
        var productionYear: Int? = null
        var description: String? = null
        var bigPhotoUrl: String? = null
        var portraitTeaserImageUrl: String? = null
        var activeSeasonIndex: Int? = null
        var activeEpisodeId: String? = null
        var activeTrailerId: String? = null
        // Primitive placeholders need a value too. false is ignored whenever the matching bit
        // stays set.
        var watching = false
        var channelLogoUrl: String? = null
        var blockedFor: String? = null
        var ratingIcons: List<String>? = null
        var meta: List<MetaDataResponse>? = null
        var addedToMyList = false
        var seasons: List<ProgramSeasonResponse>? = null
        var linkedContent: List<LinkedContentResponse>? = null
        var moreLikeThis: MoreLikeThisResponse? = null
        var catchUpEpisode: ProgramEpisodeResponse? = null
        var trailers: List<TrailerResponse>? = null
        var comingSoon: ComingSoonResponse? = null
        var playButton: PlayButtonResponse? = null
        // A cleared bit marks a constructor parameter read from JSON; set bits take the parameter's default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matched name in options, or -1 when the key is
            // not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // skipName discards the key and skipValue the whole value, nested objects
                    // included, which keeps the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for id throws a JsonDataException naming the property and JSON
                    // path rather than storing null.
                    programId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    // Worked example: mask0 starts at -1, with all 32 bits set. Reading id gives
                    // -1 and ~1 = -2. Reading name next gives -2 and ~2 = -4, so bits 0 and 1 mark
                    // those parameters as supplied.
                    mask0 = mask0 and (1 shl 0).inv()
                }

                1 -> {
                    programName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }

                2 -> {
                    productionYear = nullableIntAdapter.fromJson(reader)
                }

                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears bit 3, so the constructor receives null
                    // for description instead of its default.
                    mask0 = mask0 and (1 shl 3).inv()
                }

                4 -> {
                    bigPhotoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }

                5 -> {
                    portraitTeaserImageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }

                6 -> {
                    activeSeasonIndex = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }

                7 -> {
                    activeEpisodeId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }

                8 -> {
                    activeTrailerId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }

                9 -> {
                    // Elvis on the Boolean? result: a JSON null for watching throws instead of
                    // falling back to false.
                    watching = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("watching", "watching", reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }

                10 -> {
                    channelLogoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }

                11 -> {
                    blockedFor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }

                12 -> {
                    // Lists are strict. A null for ratingIcons throws, while an absent key leaves
                    // the value to the constructor's default.
                    ratingIcons = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ratingIcons", "ratingIcons", reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }

                13 -> {
                    meta = listOfMetaDataResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("meta", "meta", reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }

                14 -> {
                    addedToMyList = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("addedToMyList", "addedToMyList", reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }

                15 -> {
                    seasons = listOfProgramSeasonResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("seasons", "seasons", reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }

                16 -> {
                    linkedContent = listOfLinkedContentResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("linkedContent", "linkedContent", reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }

                17 -> {
                    // A null moreLikeThis is kept and clears bit 17, like the other nullable
                    // nested objects.
                    moreLikeThis = nullableMoreLikeThisResponseAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }

                18 -> {
                    catchUpEpisode = nullableProgramEpisodeResponseAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }

                19 -> {
                    trailers = listOfTrailerResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("trailers", "trailers", reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }

                20 -> {
                    comingSoon = nullableComingSoonResponseAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }

                21 -> {
                    playButton = nullablePlayButtonResponseAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 21).inv()
                }
            }
        }
        // Consumes the closing brace so that the caller's reader continues after this object.
        reader.endObject()

        // The first call resolves the constructor from speciesArray and stores it; later calls
        // reuse it. getDeclaredConstructor throws NoSuchMethodException if ProgramResponse's
        // parameter list no longer matches speciesArray.
        val ctor = constructorRef ?: ProgramResponse::class.java.getDeclaredConstructor(
            *speciesArray
        ).also { constructorRef = it }
        // Arguments follow ProgramResponse's parameter order, then the mask, then null for the
        // marker parameter. The constructor substitutes defaults for every parameter whose mask
        // bit is still set. For example, mask -4, with only id and name read, leaves bits 2 and up
        // set.
        return ctor.newInstance(
            programId,
            programName,
            productionYear,
            description,
            bigPhotoUrl,
            portraitTeaserImageUrl,
            activeSeasonIndex,
            activeEpisodeId,
            activeTrailerId,
            watching,
            channelLogoUrl,
            blockedFor,
            ratingIcons,
            meta,
            addedToMyList,
            seasons,
            linkedContent,
            moreLikeThis,
            catchUpEpisode,
            trailers,
            comingSoon,
            playButton,
            mask0,
            null
        )
    }

    /**
     * Writes every property under the key names fromJson reads, in options order, so the output
     * parses back through this adapter.
     */
    override fun toJson(writer: JsonWriter, value: ProgramResponse?) {
        // Null top-level values are rejected here. Callers that need them wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.programId)
        writer.name("name")
        stringAdapter.toJson(writer, value.programName)
        writer.name("productionYear")
        // Nullable delegates emit a JSON null, and whether the key then appears depends on the
        // writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value.productionYear)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("bigPhotoUrl")
        nullableStringAdapter.toJson(writer, value.bigPhotoUrl)
        writer.name("portraitTeaserImageUrl")
        nullableStringAdapter.toJson(writer, value.portraitTeaserImageUrl)
        writer.name("activeSeasonIndex")
        nullableIntAdapter.toJson(writer, value.activeSeasonIndex)
        writer.name("activeEpisodeId")
        nullableStringAdapter.toJson(writer, value.activeEpisodeId)
        writer.name("activeTrailerId")
        nullableStringAdapter.toJson(writer, value.activeTrailerId)
        writer.name("watching")
        booleanAdapter.toJson(writer, value.watching)
        writer.name("channelLogoUrl")
        nullableStringAdapter.toJson(writer, value.channelLogoUrl)
        writer.name("blockedFor")
        nullableStringAdapter.toJson(writer, value.blockedFor)
        writer.name("ratingIcons")
        listOfStringAdapter.toJson(writer, value.ratingIcons)
        writer.name("meta")
        listOfMetaDataResponseAdapter.toJson(writer, value.meta)
        writer.name("addedToMyList")
        booleanAdapter.toJson(writer, value.addedToMyList)
        writer.name("seasons")
        listOfProgramSeasonResponseAdapter.toJson(writer, value.seasons)
        writer.name("linkedContent")
        listOfLinkedContentResponseAdapter.toJson(writer, value.linkedContent)
        writer.name("moreLikeThis")
        nullableMoreLikeThisResponseAdapter.toJson(writer, value.moreLikeThis)
        writer.name("catchUpEpisode")
        nullableProgramEpisodeResponseAdapter.toJson(writer, value.catchUpEpisode)
        writer.name("trailers")
        listOfTrailerResponseAdapter.toJson(writer, value.trailers)
        writer.name("comingSoon")
        nullableComingSoonResponseAdapter.toJson(writer, value.comingSoon)
        writer.name("playButton")
        nullablePlayButtonResponseAdapter.toJson(writer, value.playButton)
        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed or logged.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ProgramResponse)"

    /**
     * Holds speciesArray, built once per class rather than per adapter instance. It lists 22
     * property types, then the int type for the mask, then the marker class that the Kotlin
     * defaults constructor ends with. Its order must match ProgramResponse's parameters exactly.
     */
    private companion object {
        // Parameter types of ProgramResponse's synthetic defaults constructor.
        private val speciesArray = arrayOf<Class<*>?>(
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            List::class.java,
            List::class.java,
            Boolean::class.javaPrimitiveType,
            List::class.java,
            List::class.java,
            MoreLikeThisResponse::class.java,
            ProgramEpisodeResponse::class.java,
            List::class.java,
            ComingSoonResponse::class.java,
            PlayButtonResponse::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        )
    }
}
