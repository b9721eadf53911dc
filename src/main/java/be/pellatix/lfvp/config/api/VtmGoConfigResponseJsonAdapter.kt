/*
 * Converts between JSON objects and VtmGoConfigResponse with Moshi, handing each field to a
 * sub-adapter taken from the Moshi instance at construction. fromJson reads keys in any order into
 * nullable locals and uses a bitmask to record whether player, the one defaulted field, was seen.
 * It then calls either the primary constructor or a defaults constructor found by reflection and
 * cached in a volatile field. toJson writes all five fields back in a fixed order.
 */
package be.pellatix.lfvp.config.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

internal class VtmGoConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VtmGoConfigResponse>() {
    /**
     * The order of these names fixes the indexes selectName returns below: 0 is player through 4
     * is wontonEnabled, and any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("player", "liveRefreshMinutes",
        "storefrontConfig", "minimumRequiredVersion", "wontonEnabled")

    private val vtmGoPlayerConfigResponseAdapter:
            com.squareup.moshi.JsonAdapter<be.pellatix.lfvp.config.api.VtmGoPlayerConfigResponse> =
            moshi.adapter(VtmGoPlayerConfigResponse::class.java, emptySet(), "player")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "liveRefreshMinutes")

    private val vtmGoStorefrontConfigResponseAdapter: JsonAdapter<VtmGoStorefrontConfigResponse>
            = moshi.adapter(VtmGoStorefrontConfigResponse::class.java, emptySet(),
        "storefrontConfig")

    private val vtmGoVersionResponseAdapter: JsonAdapter<VtmGoVersionResponse> =
            moshi.adapter(VtmGoVersionResponse::class.java, emptySet(),
                "minimumRequiredVersion")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "wontonEnabled")

    /**
     * Filled on the first pass through the defaults branch; if two threads race, each repeats the
     * lookup and stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<VtmGoConfigResponse>? = null

    override fun fromJson(reader: JsonReader): VtmGoConfigResponse {
        var player: VtmGoPlayerConfigResponse? = null
        var liveRefreshMinutes: Int? = null
        var storefrontConfig: VtmGoStorefrontConfigResponse? = null
        var minimumRequiredVersion: VtmGoVersionResponse? = null
        var wontonEnabled: Boolean? = null
        // Every bit starts set, and only bit 0 is cleared once player is read, so a set bit marks
        // a parameter whose Kotlin default must be used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here at once, unlike an absent key, which falls
                    // back to the default.
                    player = vtmGoPlayerConfigResponseAdapter.fromJson(reader)?:
                            throw Util.unexpectedNull("player", "player", reader)
                    // Clearing bit 0 turns -1 into 0xfffffffe, the value tested after the object
                    // ends.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // These four fields have no default, so they leave the mask alone; a repeated
                    // key overwrites the earlier value.
                    liveRefreshMinutes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "liveRefreshMinutes", "liveRefreshMinutes", reader)
                }
                2 -> {
                    storefrontConfig = vtmGoStorefrontConfigResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("storefrontConfig", "storefrontConfig", reader)
                }
                3 -> {
                    minimumRequiredVersion = vtmGoVersionResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("minimumRequiredVersion",
                            "minimumRequiredVersion", reader)
                }
                4 -> {
                    wontonEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "wontonEnabled", "wontonEnabled", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: a body with all five keys leaves mask0 at 0xfffffffe and takes this branch,
        // where the cast of player holds because the bit is cleared only after a non-null read;
        // omit player and mask0 stays -1, so the reflective branch runs. Absent required fields
        // are detected only here, after the whole object has been read, and throw missingProperty.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return VtmGoConfigResponse(
                player = player as be.pellatix.lfvp.config.api.VtmGoPlayerConfigResponse,
                liveRefreshMinutes = liveRefreshMinutes ?: throw Util.missingProperty(
                    "liveRefreshMinutes", "liveRefreshMinutes", reader),
                storefrontConfig =
                storefrontConfig ?: throw Util.missingProperty("storefrontConfig",
                        "storefrontConfig", reader),

                minimumRequiredVersion =
                minimumRequiredVersion ?: throw Util.missingProperty("minimumRequiredVersion",
                        "minimumRequiredVersion", reader),

                wontonEnabled = wontonEnabled ?: throw Util.missingProperty(
                    "wontonEnabled", "wontonEnabled", reader)

            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<VtmGoConfigResponse> =
                this.constructorRef ?:
                VtmGoConfigResponse::class.java.getDeclaredConstructor(
                    be.pellatix.lfvp.config.api.VtmGoPlayerConfigResponse::class.java,
                    Int::class.java,
                    VtmGoStorefrontConfigResponse::class.java,
                    VtmGoVersionResponse::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also { this.constructorRef = it }

            // Arguments must follow the parameter list looked up above; player may be null, and
            // because bit 0 of mask0 is set the constructor substitutes
            // VtmGoPlayerConfigResponse() for it, while the trailing null fills the
            // DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                player,
                liveRefreshMinutes ?: throw Util.missingProperty(
                    "liveRefreshMinutes", "liveRefreshMinutes", reader),

                storefrontConfig ?: throw Util.missingProperty(
                    "storefrontConfig", "storefrontConfig", reader),

                minimumRequiredVersion ?: throw Util.missingProperty(
                    "minimumRequiredVersion",
                    "minimumRequiredVersion", reader),

                wontonEnabled ?: throw Util.missingProperty(
                    "wontonEnabled", "wontonEnabled", reader),

                mask0,
                null
            )
        }
    }

    /**
     * Writes every field, including a player that came from its default, so the output has all
     * five keys; a null value throws rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: VtmGoConfigResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("player")
        vtmGoPlayerConfigResponseAdapter.toJson(writer, value.player)
        writer.name("liveRefreshMinutes")
        intAdapter.toJson(writer, value.liveRefreshMinutes)
        writer.name("storefrontConfig")
        vtmGoStorefrontConfigResponseAdapter.toJson(writer, value.storefrontConfig)
        writer.name("minimumRequiredVersion")
        vtmGoVersionResponseAdapter.toJson(writer, value.minimumRequiredVersion)
        writer.name("wontonEnabled")
        booleanAdapter.toJson(writer, value.wontonEnabled)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(VtmGoConfigResponse)"
    }
}
