/*
 * Converts VODTeaser.ContinueWatching values to and from JSON objects with Moshi. fromJson reads
 * keys in any order into local variables and records in a bit mask which fields that have defaults
 * actually appeared. It then builds the value through a constructor that fills defaults for the
 * rest; that constructor is found by reflection once and cached. toJson writes all fourteen keys
 * in a fixed order. Both directions share the member adapters, which are created once from the
 * given Moshi instance.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.vtmgo.common.domain.TeaserTarget
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import core.shared.domain.content.model.Restriction
import java.lang.reflect.Constructor
import java.util.Date

class VODTeaser_ContinueWatchingJsonAdapter(moshi: Moshi) : JsonAdapter<VODTeaser.ContinueWatching>() {
    /**
     * The index of each name here is what selectName returns, so the when branches in fromJson
     * must follow this exact order. The JSON key player_position_seconds maps to the
     * playerPositionSeconds property.
     */
    private val options = JsonReader.Options.of(
            "id", "rowId", "platform", "title", "target", "blockedFor", "imageUrl", "userProgressPercentage",
            "player_position_seconds", "remainingDaysAvailable", "durationSeconds", "broadcastTimestamp",
            "label", "comingSoon")
    /**
     * One adapter serves every non-null Int field: id, userProgressPercentage and
     * remainingDaysAvailable.
     */
    private val intAdapter = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter = moshi.adapter(String::class.java, emptySet(), "rowId")
    private val teaserTargetAdapter = moshi.adapter(TeaserTarget::class.java, emptySet(), "target")
    private val nullableBlockedForTypeAdapter = moshi.adapter(Restriction::class.java,
            emptySet(), "blockedFor")
    private val nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "imageUrl")
    private val longAdapter = moshi.adapter(Long::class.java, emptySet(), "playerPositionSeconds")
    /**
     * The boxed Integer type lets durationSeconds carry null and matches the Integer parameter in
     * the constructor lookup below.
     */
    private val nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "durationSeconds")
    private val nullableDateAdapter = moshi.adapter(Date::class.java, emptySet(),
            "broadcastTimestamp")
    private val nullableComingSoonAdapter = moshi.adapter(ComingSoon::class.java,
            emptySet(), "comingSoon")

    /**
     * fromJson fills this lazily. Volatile makes a stored constructor visible to other threads,
     * and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<VODTeaser.ContinueWatching>? = null

    override fun fromJson(reader: JsonReader): VODTeaser.ContinueWatching {
        // newInstance cannot pass null into primitive parameters. So id, playerPositionSeconds and
        // remainingDaysAvailable start as placeholder zeros, and the constructor swaps in defaults
        // while their mask bits stay set.
        var id: Int? = 0
        var rowId: String? = null
        var platform: String? = null
        var title: String? = null
        var target: TeaserTarget? = null
        var blockedFor: Restriction? = null
        var imageUrl: String? = null
        var userProgressPercentage: Int? = null
        var playerPositionSeconds: Long? = 0L
        var remainingDaysAvailable: Int? = 0
        var durationSeconds: Int? = null
        var broadcastTimestamp: Date? = null
        var label: String? = null
        var comingSoon: ComingSoon? = null
        // Bits still set in mask0 make the constructor use that parameter's default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // unexpectedNull takes the property name and then the JSON name; the two
                    // differ only for player_position_seconds.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    // Each field with a default clears the bit at its parameter position.
                    // 0xfffffffe clears bit 0 for id, and 0xfffffeff clears bit 8 for the ninth
                    // parameter. With only id and title present, mask0 ends as 0xfffffff6.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    rowId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("rowId", "rowId", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    platform = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("platform", "platform", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    title = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                // target, blockedFor, imageUrl and userProgressPercentage clear no mask bit.
                // target and userProgressPercentage reject an explicit null here and an absent key
                // at construction.
                4 -> target = teaserTargetAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("target", "target", reader)
                // An explicit null and an absent key both leave blockedFor null.
                5 -> blockedFor = nullableBlockedForTypeAdapter.fromJson(reader)
                6 -> imageUrl = nullableStringAdapter.fromJson(reader)

                7 -> userProgressPercentage = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userProgressPercentage",
                                "userProgressPercentage", reader)
                8 -> {
                    playerPositionSeconds = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("playerPositionSeconds",
                                    "player_position_seconds", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    remainingDaysAvailable = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("remainingDaysAvailable",
                                    "remainingDaysAvailable", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    durationSeconds = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    broadcastTimestamp = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    comingSoon = nullableComingSoonAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The synthetic constructor taking the default-value mask and a marker argument.
        val localConstructor: Constructor<VODTeaser.ContinueWatching> = this.constructorRef
                ?: VODTeaser.ContinueWatching::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        String::class.java, String::class.java, String::class.java, TeaserTarget::class.java,
                        Restriction::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaObjectType,
                        Date::class.java, String::class.java, ComingSoon::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // The arguments follow the constructor's parameter order, then the mask and a null marker.
        // Required fields without defaults are checked here rather than in the loop, because their
        // absence only shows once the whole object has been read.
        return localConstructor.newInstance(
                id,
                rowId,
                platform,
                title,
                target ?: throw Util.missingProperty("target", "target", reader),
                blockedFor,
                imageUrl,
                userProgressPercentage ?: throw Util.missingProperty("userProgressPercentage",
                        "userProgressPercentage", reader),
                playerPositionSeconds,
                remainingDaysAvailable,
                durationSeconds,
                broadcastTimestamp,
                label,
                comingSoon,
                mask0,
                null)
    }

    override fun toJson(writer: JsonWriter, value: VODTeaser.ContinueWatching?) {
        // A null value throws rather than writing JSON null, unless the adapter is wrapped with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, nullable ones included; whether a null value appears in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("rowId")
        stringAdapter.toJson(writer, value.rowId)
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("target")
        teaserTargetAdapter.toJson(writer, value.target)
        writer.name("blockedFor")
        nullableBlockedForTypeAdapter.toJson(writer, value.blockedFor)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("userProgressPercentage")
        intAdapter.toJson(writer, value.userProgressPercentage)
        // The snake_case key matches the one fromJson accepts, so the output reads back through
        // this adapter.
        writer.name("player_position_seconds")
        longAdapter.toJson(writer, value.playerPositionSeconds)
        writer.name("remainingDaysAvailable")
        intAdapter.toJson(writer, value.remainingDaysAvailable)
        writer.name("durationSeconds")
        nullableIntAdapter.toJson(writer, value.durationSeconds)
        writer.name("broadcastTimestamp")
        nullableDateAdapter.toJson(writer, value.broadcastTimestamp)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("comingSoon")
        nullableComingSoonAdapter.toJson(writer, value.comingSoon)
        writer.endObject()
    }


    /**
     * Names the adapted type when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(VODTeaser.ContinueWatching)"
    }
}
