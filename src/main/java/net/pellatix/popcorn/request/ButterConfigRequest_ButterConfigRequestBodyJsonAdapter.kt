/*
 * Converts `ButterConfigRequestBody` to and from JSON using Moshi. Reading walks the object key by
 * key. `selectName` matches each key against `options`, the matching value goes through the string
 * adapters, and unknown keys are skipped. `deviceType` is required. A missing key or an explicit
 * null throws a Moshi exception, while `zone` may be absent or null. Writing always emits both
 * names in a fixed order. Writing a null value is rejected, so callers needing nulls must wrap the
 * adapter with `nullSafe()`. `ButterConfigRequest` uses this adapter to build its request body.
 */
package net.pellatix.popcorn.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import net.pellatix.popcorn.request.ButterConfigRequest.ButterConfigRequestBody

@Suppress("unused")
class ButterConfigRequest_ButterConfigRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ButterConfigRequestBody>() {

    /**
     * The index order here must match the `when` branches below: 0 is deviceType and 1 is zone.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceType", "zone")

    @Suppress("UNCHECKED_CAST")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceType")

    @Suppress("UNCHECKED_CAST")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "zone")

    override fun fromJson(reader: JsonReader): ButterConfigRequestBody? {
        reader.beginObject()
        var deviceType: String? = null
        var zone: String? = null
        while (reader.hasNext()) {
            // `selectName` returns the index of a known key or -1. If a key repeats, the later
            // value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for `deviceType` fails here, before the object is
                    // finished.
                    deviceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deviceType", "deviceType", reader
                    )
                }
                1 -> zone = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped with their values so that parsing continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A `deviceType` key that never appeared leaves the variable null and throws
        // `missingProperty`.
        return ButterConfigRequestBody(
            deviceType = deviceType ?: throw Util.missingProperty("deviceType", "deviceType", reader),
            zone = zone
        )
    }

    /**
     * Expects a non-null value; a null body is refused rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ButterConfigRequestBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceType")
        stringAdapter.toJson(writer, value.deviceType)
        // `zone` is named even when null. Whether the null pair appears in the output then depends
        // on the writer's serializeNulls setting.
        writer.name("zone")
        nullableStringAdapter.toJson(writer, value.zone)
        writer.endObject()
    }

    override fun toString(): String {
        // Gives a fixed descriptive name for debugging, with the capacity hint sized for that
        // text.
        return buildString(65) {
            append("GeneratedJsonAdapter(").append("ButterConfigRequest.ButterConfigRequestBody").append(')')
        }
    }
}
