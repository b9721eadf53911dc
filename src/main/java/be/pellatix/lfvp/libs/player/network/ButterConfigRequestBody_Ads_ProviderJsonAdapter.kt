/*
 * Reads and writes the Provider object, whose three identifier strings are all optional. A single
 * nullable String adapter serves every field, and unlike the other request adapters, nothing here
 * throws for a null or missing value. Locals start as null, so any field the JSON omits stays null
 * in the result. Unknown keys are skipped, and writing emits all three keys in a fixed order.
 */
package be.pellatix.lfvp.libs.player.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ButterConfigRequestBody_Ads_ProviderJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ButterConfigRequestBody.Ads.Provider>() {
    /**
     * Indices 0, 1 and 2 select advertisingNetworkUserId, gdprConsentString and
     * googleAdvertisingId in the when below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "advertisingNetworkUserId",
            "gdprConsentString",
            "googleAdvertisingId",
        )

    /**
     * Typed String? so a JSON null is returned as null rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "advertisingNetworkUserId",
        )

    override fun fromJson(reader: JsonReader): ButterConfigRequestBody.Ads.Provider {
        var advertisingNetworkUserId: String? = null
        var gdprConsentString: String? = null
        var googleAdvertisingId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null and an absent key both leave the field null, so the result
                // cannot tell them apart.
                0 -> advertisingNetworkUserId = nullableStringAdapter.fromJson(reader)
                1 -> gdprConsentString = nullableStringAdapter.fromJson(reader)
                2 -> googleAdvertisingId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Skipping the name and then its value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // No presence check: {} yields a Provider whose three fields are all null.
        return ButterConfigRequestBody.Ads.Provider(
            advertisingNetworkUserId = advertisingNetworkUserId,
            gdprConsentString = gdprConsentString,
            googleAdvertisingId = googleAdvertisingId,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ButterConfigRequestBody.Ads.Provider?,
    ) {
        val value_ =
            value
                ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // All three names are written even when a value is null; how the null appears is left to
        // the adapter and writer.
        writer.beginObject()
        writer.name("advertisingNetworkUserId")
        nullableStringAdapter.toJson(writer, value_.advertisingNetworkUserId)
        writer.name("gdprConsentString")
        nullableStringAdapter.toJson(writer, value_.gdprConsentString)
        writer.name("googleAdvertisingId")
        nullableStringAdapter.toJson(writer, value_.googleAdvertisingId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ButterConfigRequestBody.Ads.Provider)"
}
