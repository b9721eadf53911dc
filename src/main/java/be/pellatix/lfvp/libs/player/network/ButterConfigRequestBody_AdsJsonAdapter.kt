/*
 * Handles the "ads" level of the request body: a JSON object whose only known key, "provider",
 * holds the nested Provider object. Parsing hands that object to the adapter Moshi supplies for
 * Provider and rejects a null or absent provider. Writing emits {"provider": ...} by delegating
 * back to the same nested adapter.
 */
package be.pellatix.lfvp.libs.player.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ButterConfigRequestBody_AdsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ButterConfigRequestBody.Ads>() {
    private val options: JsonReader.Options = JsonReader.Options.of("provider")

    /**
     * Resolved once at construction and reused for every read and write of the nested provider.
     */
    private val providerAdapter: JsonAdapter<ButterConfigRequestBody.Ads.Provider> =
        moshi.adapter(
            ButterConfigRequestBody.Ads.Provider::class.java,
            emptySet(),
            "provider",
        )

    override fun fromJson(reader: JsonReader): ButterConfigRequestBody.Ads {
        var provider: ButterConfigRequestBody.Ads.Provider? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A provider of JSON null fails here, even though each field inside Provider may
                // be null.
                0 ->
                    provider =
                        providerAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("provider", "provider", reader)
                -1 -> {
                    // Any other key is dropped with its value, so {"provider":{},"x":[1]} still
                    // parses.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An ads object without "provider" cannot be built.
        return ButterConfigRequestBody.Ads(
            provider = provider ?: throw Util.missingProperty("provider", "provider", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ButterConfigRequestBody.Ads?,
    ) {
        // Null Ads values throw unless this adapter is wrapped with nullSafe().
        val value_ =
            value
                ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("provider")
        providerAdapter.toJson(writer, value_.provider)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ButterConfigRequestBody.Ads)"
}
