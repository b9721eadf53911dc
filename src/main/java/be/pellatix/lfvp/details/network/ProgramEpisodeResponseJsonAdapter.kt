/*
 * Converts a program episode JSON object to and from ProgramEpisodeResponse with Moshi. fromJson
 * reads each known name through a delegate adapter built once in the constructor and collects the
 * values in locals. It then builds the object through the plain constructor, or through a cached
 * synthetic constructor driven by a bit mask when a defaulted value is absent. toJson writes all
 * fifteen names in a fixed order through the same delegates, and the cached constructor reference
 * is the only mutable state.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class ProgramEpisodeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProgramEpisodeResponse>() {
    /**
     * Name order here fixes the indices that selectName returns in fromJson, so "id" is 0 and
     * "productText" is 14; inserting or reordering a name shifts every branch of the when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id", "name", "description", "index",
            "availability", "playerPositionSeconds", "durationSeconds",
            "userProgressPercentage", "imageUrl", "overlayImageUrl",
            "broadcastTimestamp", "doneWatching", "downloadAllowed",
            "blockedFor", "productText"
        )

    /**
     * Delegates are resolved from the Moshi instance once per adapter and reused for every field
     * of the same type, so stringAdapter also reads "name"; the trailing string names the property
     * in lookup failure messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "id"
    )

    /**
     * Used for description, imageUrl, overlayImageUrl, blockedFor and productText, where a JSON
     * null is stored as null instead of rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "description"
    )

    /**
     * Primitive int delegate shared by "index" and "userProgressPercentage"; a JSON null for
     * either makes fromJson throw unexpectedNull.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "index"
    )

    private val nullableDetailAvailabilityResponseAdapter:
            JsonAdapter<DetailAvailabilityResponse?> = moshi.adapter(DetailAvailabilityResponse::class.java, emptySet(), "availability")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(),
        "playerPositionSeconds"
    )

    /**
     * The boxed Integer type lets durationSeconds hold null, unlike intAdapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "durationSeconds"
    )

    /**
     * The timestamp format is decided by whatever Date adapter the Moshi instance provides, not by
     * this file.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java, emptySet(),
        "broadcastTimestamp"
    )

    /**
     * The boxed Boolean lets doneWatching accept null, while downloadAllowed below goes through
     * the primitive delegate and is required.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(),
        "doneWatching"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "downloadAllowed"
    )

    @Volatile
    private var constructorRef: Constructor<ProgramEpisodeResponse>? = null

    /**
     * Returns a new object or throws: unexpectedNull when id, name, index, playerPositionSeconds,
     * userProgressPercentage or downloadAllowed is JSON null, and missingProperty when id, name,
     * index or downloadAllowed is absent. A repeated name keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ProgramEpisodeResponse {
        var id: String? = null
        var name: String? = null
        var description: String? = null
        // Nullable locals let a required field that never appeared be told apart and reported as
        // missing after the loop.
        var jalvilixIndex: Int? = null
        var availability: DetailAvailabilityResponse? = null
        // These two start at zero, but their values reach the object only when their mask bits are
        // cleared; otherwise the synthetic constructor substitutes the class defaults.
        var playerPositionSeconds = 0L
        var durationSeconds: Int? = null
        var userProgressPercentage = 0
        var imageUrl: String? = null
        var overlayImageUrl: String? = null

        var broadcastTimestamp: Date? = null
        var doneWatching: Boolean? = null
        // Nullable only to detect absence; the value passed on is always a non-null Boolean.
        var downloadAllowed: Boolean? = null
        var blockedFor: String? = null
        var productText: String? = null
        // A cleared bit marks a parameter with a default value that was present in the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "id", "id",
                        reader
                    )
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "name", "name",
                        reader
                    )
                // An explicit null and an absent name both leave description null.
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> jalvilixIndex = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "index", "index",
                        reader
                    )
                4 -> availability = nullableDetailAvailabilityResponseAdapter.fromJson(
                    reader
                )
                5 -> {
                    playerPositionSeconds = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "playerPositionSeconds",
                            "playerPositionSeconds", reader
                        )
                    // Clearing bit 5 (0x20) matches playerPositionSeconds' position 5 in the
                    // constructor parameters and tells the synthetic constructor to keep the
                    // parsed value.
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> durationSeconds = nullableIntAdapter.fromJson(reader)
                7 -> {
                    userProgressPercentage = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "userProgressPercentage",
                            "userProgressPercentage", reader
                        )
                    // Bit 7 (0x80) matches position 7, userProgressPercentage.
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> imageUrl = nullableStringAdapter.fromJson(reader)
                9 -> overlayImageUrl = nullableStringAdapter.fromJson(
                    reader
                )
                10 -> broadcastTimestamp = nullableDateAdapter.fromJson(
                    reader
                )
                11 -> doneWatching = nullableBooleanAdapter.fromJson(
                    reader
                )
                12 -> downloadAllowed = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "downloadAllowed",
                        "downloadAllowed", reader
                    )
                13 -> blockedFor = nullableStringAdapter.fromJson(reader)
                14 -> productText = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returned -1 for a name outside options; the name and its whole
                    // value, nested or not, are consumed so the loop stays on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -161 is -1 with bits 0x20 and 0x80 cleared (-1 - 32 - 128), meaning both defaulted
        // values were read, so the regular constructor is called without reflection.
        if (mask0 == -161) {
            // All parameters with default values were present.
            return ProgramEpisodeResponse(
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                description,
                jalvilixIndex
                    ?: throw Util.missingProperty(
                        "index", "index", reader
                    ),
                availability,
                playerPositionSeconds,
                durationSeconds,
                userProgressPercentage,
                imageUrl,
                overlayImageUrl,
                broadcastTimestamp,
                doneWatching,
                downloadAllowed
                    ?: throw Util.missingProperty(
                        "downloadAllowed", "downloadAllowed", reader
                    ),
                blockedFor,
                productText
            )
        }
        // Missing parameters fall back to their defaults through the synthetic constructor.
        val localConstructor: Constructor<ProgramEpisodeResponse> = this.constructorRef
            ?: ProgramEpisodeResponse::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                DetailAvailabilityResponse::class.java,
                Long::class.javaPrimitiveType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Date::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The lookup types mirror the fifteen parameters, followed by an int mask and the
        // default-constructor marker; newInstance passes mask0 and a null marker. For example,
        // JSON without userProgressPercentage leaves mask0 at -33 with bit 7 set, so the class
        // default replaces the 0 passed here. Required fields are checked again on this path.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            description,
            jalvilixIndex
                ?: throw Util.missingProperty(
                    "index", "index", reader
                ),
            availability,
            playerPositionSeconds,
            durationSeconds,
            userProgressPercentage,
            imageUrl,
            overlayImageUrl,
            broadcastTimestamp,
            doneWatching,
            downloadAllowed
                ?: throw Util.missingProperty(
                    "downloadAllowed", "downloadAllowed", reader
                ),
            blockedFor,
            productText,
            mask0,
            null
        )
    }

    /**
     * A null value_ throws, so callers that need nulls wrap the adapter with nullSafe(); nullable
     * properties are handed to their delegates even when null, leaving their output to the writer.
     */
    override fun toJson(
        writer: JsonWriter, value_: ProgramEpisodeResponse?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("index")
        // Writes value_.index, the property that fromJson reads into jalvilixIndex.
        intAdapter.toJson(writer, value_.index)
        writer.name("availability")
        nullableDetailAvailabilityResponseAdapter.toJson(writer, value_.availability)
        writer.name("playerPositionSeconds")
        longAdapter.toJson(writer, value_.playerPositionSeconds)
        writer.name("durationSeconds")
        nullableIntAdapter.toJson(writer, value_.durationSeconds)
        writer.name("userProgressPercentage")
        intAdapter.toJson(writer, value_.userProgressPercentage)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("overlayImageUrl")
        nullableStringAdapter.toJson(writer, value_.overlayImageUrl)
        writer.name("broadcastTimestamp")
        nullableDateAdapter.toJson(writer, value_.broadcastTimestamp)
        writer.name("doneWatching")
        nullableBooleanAdapter.toJson(writer, value_.doneWatching)
        writer.name("downloadAllowed")
        booleanAdapter.toJson(writer, value_.downloadAllowed)
        writer.name("blockedFor")
        nullableStringAdapter.toJson(writer, value_.blockedFor)
        writer.name("productText")
        nullableStringAdapter.toJson(writer, value_.productText)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 44 is the exact length of the result: 21 + 22 + 1 characters.
        val sb = StringBuilder(44)
        sb.append("GeneratedJsonAdapter(").append("ProgramEpisodeResponse").append(')')
        return sb.toString()
    }
}
