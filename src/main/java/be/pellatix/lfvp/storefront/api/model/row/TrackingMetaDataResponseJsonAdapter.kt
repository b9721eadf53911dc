/*
 * Converts TrackingMetaDataResponse to and from a JSON object with five optional string fields.
 * All five are read and written through one nullable String adapter, which is obtained from the
 * Moshi instance when the adapter is built. Reading accepts the keys in any order and fills local
 * variables. Writing always emits the five names in one fixed order.
 */
package be.pellatix.lfvp.storefront.api.model.row

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class TrackingMetaDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TrackingMetaDataResponse>()
{
    /**
     * The index order here must match the when branches in fromJson: selectName returns 0 for
     * provider through 4 for campaignId. Reordering these names without changing the branches
     * would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("provider", "requestId", "routingGroup", "abGroup", "campaignId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "provider")

    override fun fromJson(reader: JsonReader): TrackingMetaDataResponse
    {
        reader.beginObject()

        // All five start as null, so a key that is absent, or present with a JSON null, gives a
        // null property. A key repeated in the object keeps its last value.
        var provider: String? = null
        var requestId: String? = null
        var routingGroup: String? = null
        var abGroup: String? = null
        var campaignId: String? = null

        while (reader.hasNext())
        {
            when (reader.selectName(options))
            {
                -1 ->
                {
                    // An unrecognised key is dropped together with its whole value, so extra keys
                    // are ignored rather than failing the read.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> provider = nullableStringAdapter.fromJson(reader)
                1 -> requestId = nullableStringAdapter.fromJson(reader)
                2 -> routingGroup = nullableStringAdapter.fromJson(reader)
                3 -> abGroup = nullableStringAdapter.fromJson(reader)
                4 -> campaignId = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return TrackingMetaDataResponse(
            provider = provider,
            requestId = requestId,
            routingGroup = routingGroup,
            abGroup = abGroup,
            campaignId = campaignId
        )
    }

    override fun toJson(writer: JsonWriter, value_: TrackingMetaDataResponse?)
    {
        if (value_ == null)
        {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("provider")
        nullableStringAdapter.toJson(writer, value_.provider)
        writer.name("requestId")
        nullableStringAdapter.toJson(writer, value_.requestId)
        writer.name("routingGroup")
        nullableStringAdapter.toJson(writer, value_.routingGroup)
        writer.name("abGroup")
        nullableStringAdapter.toJson(writer, value_.abGroup)
        writer.name("campaignId")
        nullableStringAdapter.toJson(writer, value_.campaignId)
        writer.endObject()
    }

    /**
     * The 46-character capacity fits the result exactly: 20 for GeneratedJsonAdapter, 2 for the
     * parentheses and 24 for TrackingMetaDataResponse.
     */
    public override fun toString(): String = buildString(46)
    {
        append("GeneratedJsonAdapter").append('(').append("TrackingMetaDataResponse").append(')')
    }
}
