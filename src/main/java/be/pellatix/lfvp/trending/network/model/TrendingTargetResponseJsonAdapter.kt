/*
 * Converts TrendingTargetResponse to and from a JSON object with the string keys id, type and
 * assetType. fromJson walks the object's keys, maps each one to a field by its index in options,
 * ignores the rest and checks that all three were found. toJson emits the same three keys in
 * order.
 */
package be.pellatix.lfvp.trending.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TrendingTargetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrendingTargetResponse>() {

    /**
     * The order of these names fixes the indexes 0 to 2 used in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id", "type", "assetType")

    /**
     * A single string adapter reads and writes all three fields.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): TrendingTargetResponse {
        var id: String? = null
        var type: String? = null
        var assetType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A name outside options is left unread by selectName, hence skipName before
            // skipValue. Duplicate keys keep the last value.
            when (reader.selectName(options)) {
                // A JSON null for a field throws unexpectedNull instead of storing null.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)

                2 -> assetType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("assetType", "assetType", reader)

                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields never seen stay null and raise missingProperty. For example, an object with id
        // and type but no assetType fails on assetType.
        return TrendingTargetResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            assetType = assetType ?: throw Util.missingProperty("assetType", "assetType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: TrendingTargetResponse?) {
        // A null response cannot be written directly; use a nullSafe wrapper for nullable values.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, response.id)
        writer.name("type")
        stringAdapter.toJson(writer, response.type)
        writer.name("assetType")
        stringAdapter.toJson(writer, response.assetType)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("TrendingTargetResponse").append(')')
    }
}
