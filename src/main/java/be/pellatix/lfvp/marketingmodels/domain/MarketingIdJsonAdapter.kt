/*
 * Reads and writes a MarketingId as a bare JSON string. It delegates to Moshi's String adapter,
 * which is looked up once from the given Moshi.
 */
package be.pellatix.lfvp.marketingmodels.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A marketing id is a value class: in JSON it is its id string.
 */
class MarketingIdJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MarketingId>() {
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * A JSON null throws an unexpected-null JsonDataException that names the id field, instead of
     * giving a MarketingId.
     */
    override fun fromJson(reader: JsonReader): MarketingId =
        MarketingId(stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader))

    override fun toJson(writer: JsonWriter, value: MarketingId?) {
        // A null value throws here. Wrapping the adapter in nullSafe makes it write JSON null
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        stringAdapter.toJson(writer, value.id)
    }

    override fun toString(): String = "GeneratedJsonAdapter(MarketingId)"
}
