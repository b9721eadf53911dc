/*
 * Decodes and encodes ConfigResponse with Moshi, using one child adapter per field. fromJson reads
 * the object into local variables chosen by options index. Only player has a default, so it alone
 * owns a mask bit, bit 0. If player was present the primary constructor is called; otherwise the
 * cached default-argument constructor receives the mask and builds the default PlayerResponse.
 * toJson always writes the four names in a fixed order.
 */
package be.pellatix.lfvp.config.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConfigResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConfigResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("player", "liveRefreshMinutes", "storefrontConfig",
            "minimumRequiredVersion")

    private val playerResponseAdapter: JsonAdapter<PlayerResponse> =
            moshi.adapter(PlayerResponse::class.java, emptySet(), "player")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "liveRefreshMinutes")

    private val nullableStorefrontConfigResponseAdapter:
            JsonAdapter<StorefrontConfigResponse?> = moshi.adapter(StorefrontConfigResponse::class.java,
            emptySet(), "storefrontConfig")

    private val nullableVersionResponseAdapter: JsonAdapter<VersionResponse?> =
            moshi.adapter(VersionResponse::class.java, emptySet(), "minimumRequiredVersion")

    @Volatile
    private var constructorRef: Constructor<ConfigResponse>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ConfigResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ConfigResponse {
        var player: PlayerResponse? = null
        var liveRefreshMinutes: Int? = null
        var storefrontConfig: StorefrontConfigResponse? = null
        var minimumRequiredVersion: VersionResponse? = null
        // Bit 0 tracks player. The three nullable fields have no defaults and simply stay null
        // when absent, so they need no bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null player throws instead of falling back to the default;
                    // only a missing key gets PlayerResponse().
                    player = playerResponseAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("player", "player", reader)

                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> liveRefreshMinutes = nullableIntAdapter.fromJson(reader)
                2 -> storefrontConfig = nullableStorefrontConfigResponseAdapter.fromJson(reader)
                3 -> minimumRequiredVersion = nullableVersionResponseAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means player was read, which also guarantees it is non-null, so the cast
        // holds. Example: a config without player leaves mask0 at -1 and takes the reflective
        // path.
        return if (mask0 == 0xfffffffe.toInt()) {
            ConfigResponse(
                    player = player as PlayerResponse,
                    liveRefreshMinutes = liveRefreshMinutes,
                    storefrontConfig = storefrontConfig,
                    minimumRequiredVersion = minimumRequiredVersion
            )
        } else {
            // Looked up once and kept in the @Volatile field, so later calls skip the reflective
            // lookup.
            val localConstructor: Constructor<ConfigResponse> = this.constructorRef ?:
            ConfigResponse::class.java.getDeclaredConstructor(PlayerResponse::class.java,
                    Int::class.javaObjectType, StorefrontConfigResponse::class.java,
                    VersionResponse::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // player is null here, but bit 0 is still set, so the constructor substitutes
            // PlayerResponse(), whose interval is 10.
            localConstructor.newInstance(
                    player,
                    liveRefreshMinutes,
                    storefrontConfig,
                    minimumRequiredVersion,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ConfigResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("player")
        playerResponseAdapter.toJson(writer, value_.player)
        writer.name("liveRefreshMinutes")
        nullableIntAdapter.toJson(writer, value_.liveRefreshMinutes)
        writer.name("storefrontConfig")
        nullableStorefrontConfigResponseAdapter.toJson(writer, value_.storefrontConfig)
        writer.name("minimumRequiredVersion")
        nullableVersionResponseAdapter.toJson(writer, value_.minimumRequiredVersion)
        writer.endObject()
    }
}
