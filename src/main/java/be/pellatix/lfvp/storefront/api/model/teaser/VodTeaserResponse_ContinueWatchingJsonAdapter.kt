/*
 * Converts between JSON objects and VodTeaserResponse.ContinueWatching values through Moshi, using
 * one child adapter per field type that is obtained from the Moshi instance when the adapter is
 * built. fromJson streams the object's keys into local variables, matching each name by its index
 * in options. As each key is read, it clears a bit in mask0 for every constructor parameter that
 * has a default. The final mask decides between calling the Kotlin constructor directly and
 * invoking the synthetic defaults constructor by reflection, which is looked up once and cached in
 * constructorRef. toJson writes the same eleven keys back in a fixed order.
 */
package be.pellatix.lfvp.storefront.api.model.teaser

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.Util
import java.lang.reflect.Constructor
import java.util.Date
import restriction.BlockedForResponse

class VodTeaserResponse_ContinueWatchingJsonAdapter(moshi: Moshi) :
    JsonAdapter<VodTeaserResponse.ContinueWatching>() {
    /**
     * selectName returns a key's position in this list, and each branch of the when in fromJson
     * depends on that position, so inserting or reordering a name shifts every branch. Each index
     * also equals the constructor parameter position, so a mask bit is 1 shl index. The JSON key
     * player_position_seconds feeds the playerPositionSeconds property and is written back under
     * the same key by toJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "target", "blockedFor",
            "imageUrl", "comingSoon", "userProgressPercentage", "player_position_seconds",
            "durationSeconds", "broadcastTimestamp", "label", "availabilityLabel")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val teaserTargetResponseAdapter: JsonAdapter<TeaserTargetResponse> =
            moshi.adapter(TeaserTargetResponse::class.java, emptySet(), "target")

    private val nullableBlockedForTypeAdapter: JsonAdapter<BlockedForResponse?> =
            moshi.adapter(BlockedForResponse::class.java, emptySet(), "blockedFor")

    /**
     * This nullable String adapter also reads and writes label and availabilityLabel, not only
     * imageUrl; the name given here is just the one passed to Moshi at lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "imageUrl")

    private val nullableComingSoonResponseAdapter: JsonAdapter<ComingSoonResponse?> =
            moshi.adapter(ComingSoonResponse::class.java, emptySet(), "comingSoon")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "userProgressPercentage")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "playerPositionSeconds")

    /**
     * Int::class.javaObjectType requests the adapter for the boxed Integer, so a JSON null is
     * accepted for durationSeconds, unlike intAdapter above, which is looked up for the primitive
     * int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "durationSeconds")

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
            emptySet(), "broadcastTimestamp")

    @Volatile
    private var constructorRef: Constructor<VodTeaserResponse.ContinueWatching>? = null

    /**
     * Reads one JSON object starting at the reader's current position. A key that appears twice
     * keeps its last value, and names not in options are skipped together with their values. A
     * required non-null field that holds an explicit JSON null fails at once with the error built
     * by Util.unexpectedNull; an absent one fails only after endObject, with the error from
     * Util.missingProperty.
     */
    override fun fromJson(reader: JsonReader): VodTeaserResponse.ContinueWatching {
        // Bits still set mark parameters left to their default values
        var mask0 = -1
        var title: String? = null
        var target: TeaserTargetResponse? = null
        var blockedFor: BlockedForResponse? = null
        var imageUrl: String? = null
        var comingSoon: ComingSoonResponse? = null
        var userProgressPercentage: Int? = null
        // 0L is only a placeholder: while bit 0x40 is still set, the defaults constructor ignores
        // this argument and uses the declared default.
        var playerPositionSeconds = 0L
        var durationSeconds: Int? = null
        var broadcastTimestamp: Date? = null
        var label: String? = null
        var availabilityLabel: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // title
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                    // title is non-null yet has a constructor default, so it gets mask bit 0.
                    // target and userProgressPercentage have no default, so they get no bit and
                    // throw instead when absent.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    // target
                    target = teaserTargetResponseAdapter.fromJson(reader)
                    if (target == null) {
                        throw Util.unexpectedNull("target", "target", reader)
                    }
                }
                2 ->                     // blockedFor
                    blockedFor = nullableBlockedForTypeAdapter.fromJson(reader)
                3 ->                     // imageUrl
                    imageUrl = nullableStringAdapter.fromJson(reader)
                4 -> {
                    // comingSoon
                    comingSoon = nullableComingSoonResponseAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is JSON null, so an explicit
                    // null replaces the comingSoon default instead of falling back to it; the same
                    // holds for the other nullable defaulted fields below.
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    // userProgressPercentage
                    userProgressPercentage = intAdapter.fromJson(reader)
                    if (userProgressPercentage == null) {
                        throw Util.unexpectedNull("userProgressPercentage",
                            "userProgressPercentage", reader)
                    }
                }
                6 -> {
                    // playerPositionSeconds
                    val _playerPositionSeconds = longAdapter.fromJson(reader)
                    if (_playerPositionSeconds == null) {
                        throw Util.unexpectedNull("playerPositionSeconds",
                            "player_position_seconds", reader)
                    }
                    playerPositionSeconds = _playerPositionSeconds
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    // durationSeconds
                    durationSeconds = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    // broadcastTimestamp
                    broadcastTimestamp = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    // label
                    label = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    // availabilityLabel
                    availabilityLabel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffff82e is -1 with bits 0, 4, 6, 7, 8, 9 and 10 cleared (together 0x7D1), meaning
        // every defaulted parameter was present. title as String cannot fail in this branch
        // because bit 0 is cleared only after title passed its null check. Example: a body with
        // only title, target and userProgressPercentage leaves mask0 at 0xfffffffe, so the
        // reflective branch runs and the constructor supplies the defaults for the other six
        // defaulted parameters.
        return if (mask0 == 0xfffff82e.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            VodTeaserResponse.ContinueWatching(
                    title = title as String,
                    target = target ?: throw Util.missingProperty("target", "target", reader),
                    blockedFor = blockedFor,
                    imageUrl = imageUrl,
                    comingSoon = comingSoon,
                    userProgressPercentage = userProgressPercentage ?: throw Util.missingProperty("userProgressPercentage", "userProgressPercentage", reader),
                    playerPositionSeconds = playerPositionSeconds,
                    durationSeconds = durationSeconds,
                    broadcastTimestamp = broadcastTimestamp,
                    label = label,
                    availabilityLabel = availabilityLabel
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<VodTeaserResponse.ContinueWatching> =
                this.constructorRef ?:
            VodTeaserResponse.ContinueWatching::class.java.getDeclaredConstructor(String::class.java,
                TeaserTargetResponse::class.java, BlockedForResponse::class.java, String::class.java,
                ComingSoonResponse::class.java, Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType, Int::class.javaObjectType, Date::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments follow the getDeclaredConstructor list above: the eleven properties,
            // then mask0 in the int slot and null for the marker. title can be null here only
            // while bit 0 is still set, and in that case the defaults constructor substitutes its
            // default.
            localConstructor.newInstance(
                title,
                target ?: throw Util.missingProperty("target", "target", reader),
                blockedFor,
                imageUrl,
                comingSoon,
                userProgressPercentage ?: throw Util.missingProperty("userProgressPercentage",
                    "userProgressPercentage", reader),
                playerPositionSeconds,
                durationSeconds,
                broadcastTimestamp,
                label,
                availabilityLabel,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property in options order, nullable ones included; with Moshi's writer, the key
     * of a null value is emitted only when serializeNulls is on. A null value_ is rejected, so
     * writing JSON null is left to a nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: VodTeaserResponse.ContinueWatching?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("target")
        teaserTargetResponseAdapter.toJson(writer, value_.target)
        writer.name("blockedFor")
        nullableBlockedForTypeAdapter.toJson(writer, value_.blockedFor)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("comingSoon")
        nullableComingSoonResponseAdapter.toJson(writer, value_.comingSoon)
        writer.name("userProgressPercentage")
        intAdapter.toJson(writer, value_.userProgressPercentage)
        writer.name("player_position_seconds")
        longAdapter.toJson(writer, value_.playerPositionSeconds)
        writer.name("durationSeconds")
        nullableIntAdapter.toJson(writer, value_.durationSeconds)
        writer.name("broadcastTimestamp")
        nullableDateAdapter.toJson(writer, value_.broadcastTimestamp)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("availabilityLabel")
        nullableStringAdapter.toJson(writer, value_.availabilityLabel)
        writer.endObject()
    }

    /**
     * The 48 only presizes the builder; the result is
     * GeneratedJsonAdapter(VodTeaserResponse.ContinueWatching).
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("VodTeaserResponse.ContinueWatching").append(')') }
}
