/*
 * Converts ButterConfigRequestBody to and from JSON with the keys "deviceType", "zone" and "ads".
 * Both string fields share one Moshi String adapter, while "ads" is delegated to whatever adapter
 * Moshi supplies for the nested Ads class, so a nested object is read and written recursively.
 * fromJson buffers each field in a nullable local, skips unknown keys, and only after the object
 * closes checks that all three were seen. toJson always writes the three keys in the same fixed
 * order.
 */
package be.pellatix.lfvp.libs.player.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ButterConfigRequestBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ButterConfigRequestBody>() {
    /**
     * Positions 0, 1 and 2 match the when branches in fromJson; reordering them would swap fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "deviceType",
            "zone",
            "ads",
        )

    /**
     * Reused for both deviceType and zone, since both are plain non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "deviceType",
        )

    /**
     * Reads the whole nested "ads" object in one call, leaving the reader after it.
     */
    private val adsAdapter: JsonAdapter<ButterConfigRequestBody.Ads> =
        moshi.adapter(
            ButterConfigRequestBody.Ads::class.java,
            emptySet(),
            "ads",
        )

    override fun fromJson(reader: JsonReader): ButterConfigRequestBody {
        var deviceType: String? = null
        var zone: String? = null
        var ads: ButterConfigRequestBody.Ads? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the three fields throws unexpectedNull at once.
                0 ->
                    deviceType =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("deviceType", "deviceType", reader)
                1 ->
                    zone =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("zone", "zone", reader)
                2 ->
                    ads =
                        adsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("ads", "ads", reader)
                -1 -> {
                    // Unknown keys are skipped with their full value, even nested objects.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing fields are checked in this order, so {"zone":"z"} reports deviceType as missing
        // first.
        return ButterConfigRequestBody(
            deviceType = deviceType ?: throw Util.missingProperty("deviceType", "deviceType", reader),
            zone = zone ?: throw Util.missingProperty("zone", "zone", reader),
            ads = ads ?: throw Util.missingProperty("ads", "ads", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ButterConfigRequestBody?,
    ) {
        val value_ =
            value
                ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Output order is deviceType, zone, ads, whatever order the input had.
        writer.beginObject()
        writer.name("deviceType")
        stringAdapter.toJson(writer, value_.deviceType)
        writer.name("zone")
        stringAdapter.toJson(writer, value_.zone)
        writer.name("ads")
        adsAdapter.toJson(writer, value_.ads)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ButterConfigRequestBody)"
}
