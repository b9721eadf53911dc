/*
 * Reads and writes TrendingMetaResponse JSON with Moshi. fromJson loops over the object's keys and
 * stores provider, requestId and abGroup in locals, skipping any other key. It then constructs the
 * response and rejects a provider that is null or absent. toJson writes the three keys in a fixed
 * order.
 */
package be.pellatix.lfvp.trending.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TrendingMetaResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TrendingMetaResponse>() {

    /**
     * selectName returns 0 for provider, 1 for requestId, 2 for abGroup, or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("provider", "requestId", "abGroup")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "provider")
    /**
     * One nullable String adapter serves both requestId and abGroup, since both fields share that
     * type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "requestId")
    override fun toString(): String = "GeneratedJsonAdapter(TrendingMetaResponse)"

    override fun fromJson(reader: JsonReader): TrendingMetaResponse {
        reader.beginObject()

        var provider: String? = null
        var requestId: String? = null
        var abGroup: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for provider throws here, whereas a missing key throws
                // only after the loop; if the key repeats, the last value wins.
                0 -> provider = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider", "provider", reader)
                1 -> requestId = nullableStringAdapter.fromJson(reader)
                2 -> abGroup = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // {"requestId":"r"} reaches this point with provider still null, so missingProperty is
        // thrown; {"provider":"p"} succeeds with both optional fields null.
        return TrendingMetaResponse(
            provider = provider ?: throw Util.missingProperty("provider", "provider", reader),
            requestId = requestId,
            abGroup = abGroup
        )
    }

    override fun toJson(writer: JsonWriter, value: TrendingMetaResponse?) {
        // A null value throws; nullable use needs this adapter wrapped with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("provider")
        stringAdapter.toJson(writer, value.provider)
        writer.name("requestId")
        nullableStringAdapter.toJson(writer, value.requestId)
        writer.name("abGroup")
        nullableStringAdapter.toJson(writer, value.abGroup)
        writer.endObject()
    }
}
