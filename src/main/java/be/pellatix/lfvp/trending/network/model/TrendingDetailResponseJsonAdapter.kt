/*
 * Reads and writes TrendingDetailResponse, whose thirteen JSON fields split into three required
 * ones (title, target, addedToMyList) and ten optional ones. fromJson tracks which optional fields
 * were present in a bit mask, using one bit per options index. When every optional field was
 * present, it calls the primary constructor. Otherwise it calls the Kotlin synthetic constructor
 * that takes the mask and a marker, so each absent field receives its declared default. That
 * constructor is found by reflection once and cached, and toJson writes all thirteen fields in
 * options order.
 */
package be.pellatix.lfvp.trending.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TrendingDetailResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrendingDetailResponse>() {

    @Volatile
    private var constructorRef: Constructor<TrendingDetailResponse>? = null

    /**
     * Each name's position is both its fromJson branch number and, for positions 3 to 12, the bit
     * cleared in mask0. For example, position 5 (imageUrl) clears 1 shl 5 = 0x20.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "target",
        "addedToMyList",
        "avatarImageUrl",
        "numberOfItems",
        "imageUrl",
        "productionYear",
        "duration",
        "seasons",
        "availability",
        "comingSoon",
        "description",
        "backgroundImageUrl"
    )

    /**
     * Used for title only; every other string field is nullable and goes through
     * nullableStringAdapter.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title"
        )

    /**
     * Nested target objects are parsed by the adapter Moshi resolves for
     * TrendingDetailTargetResponse, so that type's own required-field checks apply inside.
     */
    private val trendingDetailTargetResponseAdapter: JsonAdapter<TrendingDetailTargetResponse> =
        moshi.adapter(
            TrendingDetailTargetResponse::class.java,
            emptySet(),
            "target"
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "addedToMyList"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "avatarImageUrl"
        )

    /**
     * javaObjectType selects java.lang.Integer rather than int, so this adapter can return null
     * for numberOfItems.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "numberOfItems"
        )

    private val nullableTrendingDetailAvailabilityResponseAdapter:
        JsonAdapter<TrendingDetailAvailabilityResponse?> =
        moshi.adapter(
            TrendingDetailAvailabilityResponse::class.java,
            emptySet(),
            "availability"
        )

    override fun fromJson(reader: JsonReader): TrendingDetailResponse {
        // Bits of optional properties that were read get cleared; the rest take their defaults.
        var mask0 = -1
        var title: String? = null
        var target: TrendingDetailTargetResponse? = null
        // The Boolean is boxed so that null can mean "not yet seen" until the checks after
        // endObject.
        var addedToMyList: Boolean? = null
        var avatarImageUrl: String? = null
        var numberOfItems: Int? = null
        var imageUrl: String? = null
        var productionYear: String? = null
        var duration: String? = null
        var seasons: String? = null
        var availability: TrendingDetailAvailabilityResponse? = null
        var comingSoon: String? = null
        var description: String? = null
        var backgroundImageUrl: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)

                    if (title == null) {
                        throw Util.unexpectedNull(
                            "title",
                            "title",
                            reader
                        )
                    }
                }

                1 -> {
                    target = trendingDetailTargetResponseAdapter.fromJson(reader)

                    if (target == null) {
                        throw Util.unexpectedNull(
                            "target",
                            "target",
                            reader
                        )
                    }
                }

                2 -> {
                    addedToMyList = booleanAdapter.fromJson(reader)

                    if (addedToMyList == null) {
                        throw Util.unexpectedNull(
                            "addedToMyList",
                            "addedToMyList",
                            reader
                        )
                    }
                }

                3 -> {
                    avatarImageUrl = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // replaces the default instead of falling back to it.
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    numberOfItems = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    productionYear = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    duration = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    seasons = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    availability = nullableTrendingDetailAvailabilityResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    comingSoon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    backgroundImageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }

                -1 -> {
                    // Unknown keys are dropped with their values and touch no mask bit.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -8185 is the complement of 0x1FF8, meaning bits 3 to 12 are all cleared: every optional
        // field appeared, so no defaults are needed. Bits 0 to 2 stay set because required fields
        // never touch the mask.
        if (mask0 == -8185) {
            // In this branch the required fields are checked before construction, so a missing one
            // is reported by its own name.
            if (title == null) {
                throw Util.missingProperty(
                    "title",
                    "title",
                    reader
                )
            }

            if (target == null) {
                throw Util.missingProperty(
                    "target",
                    "target",
                    reader
                )
            }

            if (addedToMyList == null) {
                throw Util.missingProperty(
                    "addedToMyList",
                    "addedToMyList",
                    reader
                )
            }

            return TrendingDetailResponse(
                title = title,
                target = target,
                addedToMyList = addedToMyList,
                avatarImageUrl = avatarImageUrl,
                numberOfItems = numberOfItems,
                imageUrl = imageUrl,
                productionYear = productionYear,
                duration = duration,
                seasons = seasons,
                availability = availability,
                comingSoon = comingSoon,
                description = description,
                backgroundImageUrl = backgroundImageUrl
            )
        } else {
            // The parameter types must match the synthetic constructor exactly. They are the
            // thirteen property types, with primitive boolean for the non-null addedToMyList and
            // boxed Integer for Int?, followed by an int mask and the marker class. Any mismatch
            // makes getDeclaredConstructor throw NoSuchMethodException.
            val localConstructor: Constructor<TrendingDetailResponse> = this.constructorRef
                ?: TrendingDetailResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    TrendingDetailTargetResponse::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    TrendingDetailAvailabilityResponse::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // Required values are checked inline because this branch skipped the earlier checks.
            // mask0 tells the constructor which arguments to replace with defaults, and the
            // trailing null fills the marker slot. Example: JSON with only title, target,
            // addedToMyList and imageUrl gives mask0 = -1 and 0x20.inv() = -33. Bit 5 is clear, so
            // imageUrl keeps the JSON value, while the set bits 3, 4 and 6 to 12 request defaults
            // for the other nine.
            return localConstructor.newInstance(
                title ?: throw Util.missingProperty("title", "title", reader),
                target ?: throw Util.missingProperty("target", "target", reader),
                addedToMyList ?: throw Util.missingProperty("addedToMyList", "addedToMyList", reader),
                avatarImageUrl,
                numberOfItems,
                imageUrl,
                productionYear,
                duration,
                seasons,
                availability,
                comingSoon,
                description,
                backgroundImageUrl,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: TrendingDetailResponse?
    ) {
        // Null input is refused; wrap the adapter with nullSafe() to write an absent detail.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("target")
        trendingDetailTargetResponseAdapter.toJson(writer, value.target)

        writer.name("addedToMyList")
        booleanAdapter.toJson(writer, value.addedToMyList)

        writer.name("avatarImageUrl")
        // Nullable fields go through the nullable adapters, so a null value is written as JSON
        // null, or dropped when the writer does not serialize nulls.
        nullableStringAdapter.toJson(writer, value.avatarImageUrl)

        writer.name("numberOfItems")
        nullableIntAdapter.toJson(writer, value.numberOfItems)

        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)

        writer.name("productionYear")
        nullableStringAdapter.toJson(writer, value.productionYear)

        writer.name("duration")
        nullableStringAdapter.toJson(writer, value.duration)

        writer.name("seasons")
        nullableStringAdapter.toJson(writer, value.seasons)

        writer.name("availability")
        nullableTrendingDetailAvailabilityResponseAdapter.toJson(writer, value.availability)

        writer.name("comingSoon")
        nullableStringAdapter.toJson(writer, value.comingSoon)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)

        writer.name("backgroundImageUrl")
        nullableStringAdapter.toJson(writer, value.backgroundImageUrl)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(TrendingDetailResponse)"
}
