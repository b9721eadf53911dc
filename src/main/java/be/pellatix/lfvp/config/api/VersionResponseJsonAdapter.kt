/*
 * Reads and writes VersionResponse as a JSON object with two required int keys, major and minor.
 * fromJson accepts the keys in any order, skips unknown keys and rejects a null value as soon as
 * it is read. After the object closes, it demands that both keys were present. toJson writes
 * major, then minor.
 */
package be.pellatix.lfvp.config.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VersionResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VersionResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "major",
            "minor",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "major",
        )

    override fun fromJson(reader: JsonReader): VersionResponse {
        // Nullable locals let the code tell an absent key from a value that was read, since any
        // int, including 0, is a valid value.
        var major: Int? = null
        var minor: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    major =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("major", "major", reader)

                1 ->
                    minor =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("minor", "minor", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"major":3} ends with minor still null, so missingProperty names minor. If both
        // keys are absent, only major is reported, because it is checked first.
        return VersionResponse(
            major = major ?: throw Util.missingProperty("major", "major", reader),
            minor = minor ?: throw Util.missingProperty("minor", "minor", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: VersionResponse?,
    ) {
        // A null value is refused rather than written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("major")
        intAdapter.toJson(writer, value.major)
        writer.name("minor")
        intAdapter.toJson(writer, value.minor)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VersionResponse)"
}
