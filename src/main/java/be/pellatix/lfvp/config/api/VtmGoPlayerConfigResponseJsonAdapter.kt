/*
 * Converts between JSON and VtmGoPlayerConfigResponse in the same way as the outer config adapter.
 * The single field is read into a local, and bit 0 of a mask records whether it appeared. If it
 * did, the primary constructor is called; if not, a cached reflective defaults constructor is
 * used. toJson writes the one field back.
 */
package be.pellatix.lfvp.config.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

internal class VtmGoPlayerConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VtmGoPlayerConfigResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("updateIntervalSeconds")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "updateIntervalSeconds")

    @Volatile
    private var constructorRef: Constructor<VtmGoPlayerConfigResponse>? = null

    override fun fromJson(reader: JsonReader): VtmGoPlayerConfigResponse {
        // The 0 is only a placeholder: when the key is absent it is passed to the defaults
        // constructor, which ignores it and uses 10.
        var updateIntervalSeconds: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    updateIntervalSeconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "updateIntervalSeconds", "updateIntervalSeconds", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: an empty object, or one with only unknown keys, leaves mask0 at -1, so the
        // reflective path yields updateIntervalSeconds 10; a body with updateIntervalSeconds 30
        // clears bit 0 and builds directly with 30.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return VtmGoPlayerConfigResponse(
                    updateIntervalSeconds = updateIntervalSeconds as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<VtmGoPlayerConfigResponse> =
                this.constructorRef ?:
                VtmGoPlayerConfigResponse::class.java.getDeclaredConstructor(
                    Int::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            return localConstructor.newInstance(
                updateIntervalSeconds,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws; a non-null one always produces an object with its one key.
     */
    override fun toJson(writer: JsonWriter, value: VtmGoPlayerConfigResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("updateIntervalSeconds")
        intAdapter.toJson(writer, value.updateIntervalSeconds)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(VtmGoPlayerConfigResponse)"
    }
}
