/*
 * Reads and writes StorefrontShowAllThresholdResponse as a JSON object of three optional ints.
 * Unlike the other adapters here, fromJson has no required keys. Each field starts as null and
 * keeps whatever the boxed-int adapter returns, so an absent key and an explicit null both end as
 * null. toJson writes all three keys in a fixed order.
 */
package be.pellatix.lfvp.config.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StorefrontShowAllThresholdResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StorefrontShowAllThresholdResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "phone",
            "tablet",
            "tv",
        )

    /**
     * Built for the boxed Integer type rather than the primitive int, so a JSON null can come back
     * as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "phone",
        )

    override fun fromJson(reader: JsonReader): StorefrontShowAllThresholdResponse {
        var phone: Int? = null
        var tablet: Int? = null
        var tv: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> phone = nullableIntAdapter.fromJson(reader)
                1 -> tablet = nullableIntAdapter.fromJson(reader)
                2 -> tv = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well as the name, or the next pass of the loop
                    // would try to read it as a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StorefrontShowAllThresholdResponse(
            phone = phone,
            tablet = tablet,
            tv = tv,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: StorefrontShowAllThresholdResponse?,
    ) {
        // A null value is refused rather than written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone")
        nullableIntAdapter.toJson(writer, value.phone)
        writer.name("tablet")
        nullableIntAdapter.toJson(writer, value.tablet)
        writer.name("tv")
        nullableIntAdapter.toJson(writer, value.tv)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StorefrontShowAllThresholdResponse)"
}
