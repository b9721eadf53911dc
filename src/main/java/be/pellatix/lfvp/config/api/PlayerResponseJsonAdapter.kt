/*
 * Decodes and encodes PlayerResponse, whose single field defaults to 10. fromJson clears bit 0 of
 * mask0 when updateIntervalSeconds is read. It then calls the primary constructor, or, if the key
 * was absent, the cached default-argument constructor with the mask.
 */
package be.pellatix.lfvp.config.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlayerResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayerResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("updateIntervalSeconds")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "updateIntervalSeconds")

    @Volatile
    private var constructorRef: Constructor<PlayerResponse>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PlayerResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): PlayerResponse {
        // Starts at 0 rather than null because the reflective path passes it to a primitive int
        // parameter. With bit 0 still set, that 0 is ignored and 10 is used.
        var updateIntervalSeconds: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws here; leaving the key out is the only way to get the
                    // default.
                    updateIntervalSeconds = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("updateIntervalSeconds", "updateIntervalSeconds",
                            reader)

                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"updateIntervalSeconds":30} clears bit 0 and yields 30 directly, while {}
        // leaves mask0 at -1 and yields 10 through the reflective constructor.
        return if (mask0 == 0xfffffffe.toInt()) {
            PlayerResponse(
                    updateIntervalSeconds = updateIntervalSeconds!!
            )
        } else {
            val localConstructor: Constructor<PlayerResponse> = this.constructorRef ?:
            PlayerResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                    updateIntervalSeconds,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PlayerResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("updateIntervalSeconds")
        intAdapter.toJson(writer, value_.updateIntervalSeconds)
        writer.endObject()
    }
}
