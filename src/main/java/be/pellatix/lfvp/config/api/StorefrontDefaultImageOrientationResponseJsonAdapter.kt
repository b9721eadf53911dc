/*
 * Reads and writes StorefrontDefaultImageOrientationResponse as a JSON object of three string
 * fields, all of them required. fromJson collects each known key into a nullable local and skips
 * unknown keys. Only after the object closes does it check that all three keys were seen. toJson
 * writes the three keys in a fixed order through one shared string adapter.
 */
package be.pellatix.lfvp.config.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StorefrontDefaultImageOrientationResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StorefrontDefaultImageOrientationResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "phone",
            "tablet",
            "tv",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "phone",
        )

    override fun fromJson(reader: JsonReader): StorefrontDefaultImageOrientationResponse {
        var phone: String? = null
        var tablet: String? = null
        var tv: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key present with a JSON null fails at once with unexpectedNull. A repeated key
            // keeps its last value.
            when (reader.selectName(options)) {
                0 ->
                    phone =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("phone", "phone", reader)

                1 ->
                    tablet =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tablet", "tablet", reader)

                2 ->
                    tv =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tv", "tv", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in the order phone, tablet, tv, so only the first absent one is
        // reported: for {"phone":"a","tv":"b"} the error names tablet.
        return StorefrontDefaultImageOrientationResponse(
            phone =
                phone ?: throw Util.missingProperty("phone", "phone", reader),
            tablet =
                tablet ?: throw Util.missingProperty("tablet", "tablet", reader),
            tv =
                tv ?: throw Util.missingProperty("tv", "tv", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: StorefrontDefaultImageOrientationResponse?,
    ) {
        // A null value is refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("tablet")
        stringAdapter.toJson(writer, value.tablet)
        writer.name("tv")
        stringAdapter.toJson(writer, value.tv)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StorefrontDefaultImageOrientationResponse)"
}
