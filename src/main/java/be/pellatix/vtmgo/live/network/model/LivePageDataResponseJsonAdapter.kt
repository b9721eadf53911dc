/*
 * Converts LivePageDataResponse to and from JSON with Moshi, reading the JSON key "channels" into
 * linearChannels and the keys "playerToken" and "marketingOverlay" into fields of the same names.
 * The three child adapters are resolved once, when the adapter is built, and are reused on every
 * call. fromJson matches each key by its index in options and hands the value to the child adapter
 * for that key. The channel list is required and must not be null, while the other two fields may
 * be null or absent. toJson writes the three names in a fixed order.
 */
package be.pellatix.vtmgo.live.network.model

import be.pellatix.lfvp.marketingmodels.api.MarketingOverlayResponse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader

import json.JsonErrors

import util.TypeFactory

internal class LivePageDataResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<LivePageDataResponse>() {
    /**
     * The order of these names sets the indices 0, 1 and 2 that selectName returns, so reordering
     * them means changing the when branches to match.
     */
    private val options: Options = Options.of("channels", "playerToken", "marketingOverlay")

    private val listOfLinearChannelResponseAdapter: JsonAdapter<List<LinearChannelResponse>> = moshi.adapter(
        TypeFactory.parameterizedType(
            List::class.java,
            LinearChannelResponse::class.java
        ), emptySet(), "linearChannels"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "playerToken")

    private val nullableMarketingOverlayResponseAdapter: JsonAdapter<MarketingOverlayResponse?> =
        moshi.adapter(MarketingOverlayResponse::class.java, emptySet(), "marketingOverlay")


    override fun fromJson(reader: JsonReader): LivePageDataResponse {
        var linearChannels: List<LinearChannelResponse>? = null
        var playerToken: String? = null
        var marketingOverlay: MarketingOverlayResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    linearChannels = listOfLinearChannelResponseAdapter.fromJson(reader)
                    // An explicit "channels": null fails here with unexpectedNull, instead of
                    // being kept and failing later as a missing property.
                    if (linearChannels == null) {
                        throw JsonErrors.unexpectedNull("linearChannels", "channels", reader)
                    }
                }
                1 -> {
                    playerToken = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    marketingOverlay = nullableMarketingOverlayResponseAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is reached only when the "channels" key never appeared. If the key appears twice,
        // the later value overwrites the earlier one.
        if (linearChannels == null) {
            throw JsonErrors.missingProperty("linearChannels", "channels", reader)
        }
        // For example, {"channels":[]} yields an empty channel list with a null token and a null
        // overlay.
        return LivePageDataResponse(linearChannels, playerToken, marketingOverlay)
    }

    override fun toJson(writer: JsonWriter, value: LivePageDataResponse?) {
        // The adapter accepts only non-null values, so a null value throws here before anything is
        // written.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("channels")
        listOfLinearChannelResponseAdapter.toJson(writer, value.linearChannels)
        writer.name("playerToken")
        nullableStringAdapter.toJson(writer, value.playerToken)
        writer.name("marketingOverlay")
        nullableMarketingOverlayResponseAdapter.toJson(writer, value.marketingOverlay)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LivePageDataResponse)"
}
