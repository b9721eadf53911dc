/*
 * Reads and writes LivePageDataResponse as a JSON object with the keys channels, playerToken and
 * marketingOverlay. Moshi supplies one delegate adapter per field type when this adapter is built.
 * fromJson scans the object key by key, gathers the decoded values in locals and then passes them
 * to the data class constructor. channels is required and non-null, while the other two may be
 * absent or null.
 */
package be.pellatix.lfvp.live.network.model

import be.pellatix.lfvp.marketingmodels.api.MarketingOverlayResponse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LivePageDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LivePageDataResponse>() {
    /**
     * The position of each name here is the index selectName returns, so the 0, 1 and 2 branches
     * in fromJson depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("channels", "playerToken", "marketingOverlay")

    private val listOfLinearChannelResponseAdapter: JsonAdapter<List<LinearChannelResponse>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, LinearChannelResponse::class.java),
            emptySet(),
            "linearChannels",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "playerToken")

    private val nullableMarketingOverlayResponseAdapter: JsonAdapter<MarketingOverlayResponse?> =
        moshi.adapter(MarketingOverlayResponse::class.java, emptySet(), "marketingOverlay")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("LivePageDataResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): LivePageDataResponse {
        var linearChannels: List<LinearChannelResponse>? = null
        var playerToken: String? = null
        var marketingOverlay: MarketingOverlayResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name not found in options gives -1, and a repeated key overwrites the value read
            // earlier.
            when (reader.selectName(options)) {
                // An explicit JSON null for channels fails at once, and the error names both the
                // property and its JSON key.
                0 -> linearChannels = listOfLinearChannelResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("linearChannels", "channels", reader)
                1 -> playerToken = nullableStringAdapter.fromJson(reader)
                2 -> marketingOverlay = nullableMarketingOverlayResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the channels key never appeared, the local is still null and decoding fails here with
        // a missing-property error.
        return LivePageDataResponse(
            linearChannels = linearChannels ?: throw Util.missingProperty("linearChannels", "channels", reader),
            playerToken = playerToken,
            marketingOverlay = marketingOverlay,
        )
    }

    override fun toJson(writer: JsonWriter, value_: LivePageDataResponse?) {
        // Nullable values have to be written through nullSafe(), which handles null before this
        // adapter is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channels")
        listOfLinearChannelResponseAdapter.toJson(writer, value_.linearChannels)
        writer.name("playerToken")
        nullableStringAdapter.toJson(writer, value_.playerToken)
        writer.name("marketingOverlay")
        nullableMarketingOverlayResponseAdapter.toJson(writer, value_.marketingOverlay)
        writer.endObject()
    }
}
