/*
 * Reads and writes a MovieResponse as a JSON object with Moshi. The constructor takes one delegate
 * adapter per distinct field type from the given Moshi. fromJson and toJson send each JSON key
 * through the matching delegate. fromJson gathers values into locals and records in a bitmask
 * which keys it saw. It then builds the object through a reflectively found constructor that takes
 * that mask, and caches the constructor in a shared field after the first lookup. toJson writes
 * every property back under the same 23 keys, in the order listed in options.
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

@Suppress("DEPRECATION")
class MovieResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MovieResponse>() {

    /**
     * selectName returns the position of a key in this list. The when branches in fromJson, the
     * mask bit each branch clears and the constructor parameter positions must all match these
     * positions, so inserting a name here shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "playerPositionSeconds", "durationSeconds",
        "name", "productionYear", "description", "smallPhotoUrl", "mediumPhotoUrl",
        "bigPhotoUrl", "portraitTeaserImageUrl", "createdAt", "remainingDaysAvailable",
        "channelLogoUrl", "broadcastTimestamp", "blockedFor", "downloadAllowed",
        "ratingIcons", "meta", "addedToMyList", "moreLikeThis", "trailers", "comingSoon",
        "playButton")

    /**
     * Shared by id and name. fromJson rejects a JSON null for either one.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by playerPositionSeconds and createdAt. fromJson returns a nullable Long, so callers
     * add an elvis throw before assigning to a primitive.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "playerPositionSeconds")

    /**
     * javaObjectType selects the boxed Integer adapter, so a JSON null comes back as null. Shared
     * by durationSeconds, productionYear and remainingDaysAvailable.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "durationSeconds")

    /**
     * Same String class as stringAdapter, but typed nullable. Used for description, the image
     * URLs, channelLogoUrl and blockedFor.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * Moshi has no built-in Date adapter, so the Moshi passed in must supply one, or creating this
     * adapter fails.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "broadcastTimestamp")

    /**
     * Shared by downloadAllowed and addedToMyList.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "downloadAllowed")

    /**
     * The parameterized List type makes Moshi resolve an element adapter. The same pattern is used
     * for meta and trailers.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "ratingIcons")

    private val listOfMetaDataResponseAdapter: JsonAdapter<List<MetaDataResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MetaDataResponse::class.java), emptySet(), "meta")

    private val nullableMoreLikeThisResponseAdapter: JsonAdapter<MoreLikeThisResponse?> =
        moshi.adapter(MoreLikeThisResponse::class.java, emptySet(), "moreLikeThis")

    private val listOfTrailerResponseAdapter: JsonAdapter<List<TrailerResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TrailerResponse::class.java), emptySet(), "trailers")

    private val nullableComingSoonResponseAdapter: JsonAdapter<ComingSoonResponse?> =
        moshi.adapter(ComingSoonResponse::class.java, emptySet(), "comingSoon")

    private val nullablePlayButtonResponseAdapter: JsonAdapter<PlayButtonResponse?> =
        moshi.adapter(PlayButtonResponse::class.java, emptySet(), "playButton")

    /**
     * Caches the reflective constructor lookup. If two threads read it as null at the same time,
     * both look it up and each stores an equivalent result.
     */
    @Volatile
    private var constructorRef: Constructor<MovieResponse>? = null

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): MovieResponse? {
        var mediaId: String? = null
        // These primitive starting values are only placeholders. When the key is absent, the
        // constructor ignores the value passed in that slot.
        var playerPositionSeconds: Long = 0
        var durationSeconds: Int? = null
        var name: String? = null
        var productionYear: Int? = null
        var description: String? = null
        var smallPhotoUrl: String? = null
        var mediumPhotoUrl: String? = null
        var bigPhotoUrl: String? = null
        var portraitTeaserImageUrl: String? = null
        var createdAt: Long = 0
        var remainingDaysAvailable: Int? = null
        var channelLogoUrl: String? = null
        var broadcastTimestamp: Date? = null
        var blockedFor: String? = null
        var downloadAllowed = false
        var ratingIcons: List<String>? = null
        var meta: List<MetaDataResponse>? = null
        var addedToMyList = false
        var moreLikeThis: MoreLikeThisResponse? = null
        var trailers: List<TrailerResponse>? = null
        var comingSoon: ComingSoonResponse? = null
        var playButton: PlayButtonResponse? = null
        // All 32 bits start set, meaning every parameter falls back to its default until its key
        // is read.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, including nested
                    // objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A missing id leaves mediaId null, but bit 0 stays set, so the constructor
                    // uses its own value for that slot instead.
                    mediaId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                    // 4294967294L is 2^32 minus 2, and toInt wraps it to -2: all ones except bit
                    // 0. So this AND clears bit 0 and leaves the others. Each later branch clears
                    // the bit equal to its index, e.g. 4290772991L is 2^32 minus 2^22 minus 1,
                    // which clears bit 22.
                    mask0 = mask0 and 4294967294L.toInt()
                }
                1 -> {
                    playerPositionSeconds = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("playerPositionSeconds",
                        "playerPositionSeconds", reader)
                    mask0 = mask0 and 4294967293L.toInt()
                }
                2 -> {
                    // For nullable fields an explicit JSON null is stored and the bit is still
                    // cleared, so null replaces the default.
                    durationSeconds = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967291L.toInt()
                }
                3 -> {
                    name = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 4294967287L.toInt()
                }
                4 -> {
                    productionYear = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967279L.toInt()
                }
                5 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967263L.toInt()
                }
                6 -> {
                    smallPhotoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967231L.toInt()
                }
                7 -> {
                    mediumPhotoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967167L.toInt()
                }
                8 -> {
                    bigPhotoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967039L.toInt()
                }
                9 -> {
                    portraitTeaserImageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4294966783L.toInt()
                }
                10 -> {
                    createdAt = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                    mask0 = mask0 and 4294966271L.toInt()
                }
                11 -> {
                    remainingDaysAvailable = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4294965247L.toInt()
                }
                12 -> {
                    channelLogoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4294963199L.toInt()
                }
                13 -> {
                    broadcastTimestamp = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 4294959103L.toInt()
                }
                14 -> {
                    blockedFor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4294950911L.toInt()
                }
                15 -> {
                    downloadAllowed = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("downloadAllowed", "downloadAllowed", reader)
                    mask0 = mask0 and 4294934527L.toInt()
                }
                16 -> {
                    ratingIcons = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("ratingIcons", "ratingIcons", reader)
                    mask0 = mask0 and 4294901759L.toInt()
                }
                17 -> {
                    meta = listOfMetaDataResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("meta", "meta", reader)
                    mask0 = mask0 and 4294836223L.toInt()
                }
                18 -> {
                    addedToMyList = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("addedToMyList", "addedToMyList", reader)
                    mask0 = mask0 and 4294705151L.toInt()
                }
                19 -> {
                    moreLikeThis = nullableMoreLikeThisResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 4294443007L.toInt()
                }
                20 -> {
                    trailers = listOfTrailerResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("trailers", "trailers", reader)
                    mask0 = mask0 and 4293918719L.toInt()
                }
                21 -> {
                    comingSoon = nullableComingSoonResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 4292870143L.toInt()
                }
                22 -> {
                    playButton = nullablePlayButtonResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 4290772991L.toInt()
                }
            }
        }
        // Checks that the closing brace is next, after all members are consumed.
        reader.endObject()

        // Reads the volatile field once into a local, so the null check and the later use see the
        // same value.
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // each constructor param type, plus the int default argument mask and the default constructor marker.
            @Suppress("SpellCheckingInspection")
            val paramTypes = arrayOfNulls<Class<*>?>(25).apply {
                // Types must match the declared constructor exactly, or getDeclaredConstructor
                // throws NoSuchMethodException. Non-null Long and Boolean use the primitive TYPE,
                // while nullable Int uses boxed Integer.
                this[0] = String::class.java
                this[1] = java.lang.Long.TYPE
                this[2] = Integer::class.java
                this[3] = String::class.java
                this[4] = Integer::class.java
                this[5] = String::class.java
                this[6] = String::class.java
                this[7] = String::class.java
                this[8] = String::class.java
                this[9] = String::class.java
                this[10] = java.lang.Long.TYPE
                this[11] = Integer::class.java
                this[12] = String::class.java
                this[13] = Date::class.java
                this[14] = String::class.java
                this[15] = java.lang.Boolean.TYPE
                this[16] = List::class.java
                this[17] = List::class.java
                this[18] = java.lang.Boolean.TYPE
                this[19] = MoreLikeThisResponse::class.java
                this[20] = List::class.java
                this[21] = ComingSoonResponse::class.java
                this[22] = PlayButtonResponse::class.java
                // Slot for mask0: a plain int whose set bits select default values.
                this[23] = java.lang.Integer.TYPE
                // Marker parameter that only keeps this signature distinct. newInstance passes
                // null for it.
                this[24] = Util.DEFAULT_CONSTRUCTOR_MARKER
            }
            // Stored after the first successful lookup, so later calls skip reflection.
            localConstructor = MovieResponse::class.java.getDeclaredConstructor(*paramTypes)
                .also { constructorRef = it }
        }
        // Long and Boolean locals are boxed for the vararg call and unboxed by reflection. Any
        // exception from the constructor arrives wrapped in InvocationTargetException.
        return localConstructor.newInstance(
            mediaId, playerPositionSeconds, durationSeconds, name,
            productionYear, description, smallPhotoUrl, mediumPhotoUrl,
            bigPhotoUrl, portraitTeaserImageUrl, createdAt, remainingDaysAvailable,
            channelLogoUrl, broadcastTimestamp, blockedFor, downloadAllowed,
            ratingIcons, meta, addedToMyList, moreLikeThis, trailers,
            comingSoon, playButton, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: MovieResponse?) {
        // Null cannot be written directly. Wrapping the adapter with nullSafe() writes a JSON null
        // instead of reaching this line.
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        // Every property is written, including null ones, with no mask or skipping. So reading the
        // output back clears all 23 bits.
        stringAdapter.toJson(writer, value.mediaId)

        writer.name("playerPositionSeconds")
        longAdapter.toJson(writer, value.playerPositionSeconds)

        writer.name("durationSeconds")
        // Null values go to the delegate, which decides how a null is written.
        nullableIntAdapter.toJson(writer, value.durationSeconds)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("productionYear")
        nullableIntAdapter.toJson(writer, value.productionYear)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)

        writer.name("smallPhotoUrl")
        nullableStringAdapter.toJson(writer, value.smallPhotoUrl)

        writer.name("mediumPhotoUrl")
        nullableStringAdapter.toJson(writer, value.mediumPhotoUrl)

        writer.name("bigPhotoUrl")
        nullableStringAdapter.toJson(writer, value.bigPhotoUrl)

        writer.name("portraitTeaserImageUrl")
        nullableStringAdapter.toJson(writer, value.portraitTeaserImageUrl)

        writer.name("createdAt")
        longAdapter.toJson(writer, value.createdAt)

        writer.name("remainingDaysAvailable")
        nullableIntAdapter.toJson(writer, value.remainingDaysAvailable)

        writer.name("channelLogoUrl")
        nullableStringAdapter.toJson(writer, value.channelLogoUrl)

        writer.name("broadcastTimestamp")
        nullableDateAdapter.toJson(writer, value.broadcastTimestamp)

        writer.name("blockedFor")
        nullableStringAdapter.toJson(writer, value.blockedFor)

        writer.name("downloadAllowed")
        booleanAdapter.toJson(writer, value.downloadAllowed)

        writer.name("ratingIcons")
        // ratingIcons, meta and trailers are declared non-null here, so a null list in value is
        // not expected on this path.
        listOfStringAdapter.toJson(writer, value.ratingIcons)

        writer.name("meta")
        listOfMetaDataResponseAdapter.toJson(writer, value.meta)

        writer.name("addedToMyList")
        booleanAdapter.toJson(writer, value.addedToMyList)

        writer.name("moreLikeThis")
        nullableMoreLikeThisResponseAdapter.toJson(writer, value.moreLikeThis)

        writer.name("trailers")
        listOfTrailerResponseAdapter.toJson(writer, value.trailers)

        writer.name("comingSoon")
        nullableComingSoonResponseAdapter.toJson(writer, value.comingSoon)

        writer.name("playButton")
        nullablePlayButtonResponseAdapter.toJson(writer, value.playButton)

        // Must pair with the beginObject above, or the writer is left inside an unclosed object.
        writer.endObject()
    }

    override fun toString(): String {
        // Label shown when the adapter is printed, for example in Moshi error messages or logs.
        return "GeneratedJsonAdapter(MovieResponse)"
    }
}
