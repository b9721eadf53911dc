/*
 * Converts TrackingMetaData to and from a JSON object with Moshi. Reading walks each name and
 * matches it by index against a fixed option list. Matched values are parsed with one shared
 * nullable string adapter, and unknown names are skipped. The data class is built once the object
 * closes. Writing hands all four fields, null or not, to the writer in a fixed order.
 */
package be.pellatix.vtmgo.common.domain.tracking

import com.squareup.moshi.Moshi

internal class TrackingMetaDataJsonAdapter(moshi: Moshi) :
        com.squareup.moshi.JsonAdapter<TrackingMetaData>() {
    /**
     * Each name's position here is the index selectName returns, so reordering this list breaks
     * the when branches below.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
            com.squareup.moshi.JsonReader.Options.of("provider", "requestId", "routingGroup",
                    "abGroup")
    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "provider")

    override fun toString(): String = "GeneratedJsonAdapter(TrackingMetaData)"
    override fun fromJson(reader: com.squareup.moshi.JsonReader): TrackingMetaData {
        reader.beginObject()
        var provider: String? = null
        var requestId: String? = null
        var routingGroup: String? = null
        var abGroup: String? = null
        while (reader.hasNext()) {
            // Absent names leave their field null, and a repeated name overwrites the earlier
            // value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> provider = nullableStringAdapter.fromJson(reader)
                1 -> requestId = nullableStringAdapter.fromJson(reader)
                2 -> routingGroup = nullableStringAdapter.fromJson(reader)
                3 -> abGroup = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TrackingMetaData(
                provider = provider,
                requestId = requestId,
                routingGroup = routingGroup,
                abGroup = abGroup
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: TrackingMetaData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("provider")
        // Whether a null field appears as an explicit null or is dropped along with its name
        // depends on the writer's own null-serialization setting.
        nullableStringAdapter.toJson(writer, value.provider)
        writer.name("requestId")
        nullableStringAdapter.toJson(writer, value.requestId)
        writer.name("routingGroup")
        nullableStringAdapter.toJson(writer, value.routingGroup)
        writer.name("abGroup")
        nullableStringAdapter.toJson(writer, value.abGroup)
        writer.endObject()
    }
}
