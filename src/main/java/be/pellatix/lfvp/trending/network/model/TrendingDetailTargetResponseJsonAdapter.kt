/*
 * Converts TrendingDetailTargetResponse to and from a JSON object with the string keys id, type
 * and name. fromJson collects each value by its option index, skips unknown keys and builds the
 * response only after the object closes. toJson writes the three keys in fixed order.
 */
package be.pellatix.lfvp.trending.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TrendingDetailTargetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrendingDetailTargetResponse>() {

    /**
     * The positions 0, 1 and 2 here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id", "type", "name")

    /**
     * This one adapter is shared by all three string fields.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): TrendingDetailTargetResponse {
        var id: String? = null
        var type: String? = null
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // When selectName finds no match, the name is still pending, so the else branch skips
            // both the name and its value. A repeated key overwrites the earlier one.
            when (reader.selectName(options)) {
                // An explicit null for any field throws unexpectedNull at once.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)

                2 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)

                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key that never appeared stays null here and raises missingProperty, naming the first
        // missing field in id, type, name order.
        return TrendingDetailTargetResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: TrendingDetailTargetResponse?) {
        // Writing null is refused; nullable use goes through nullSafe.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, response.id)
        writer.name("type")
        stringAdapter.toJson(writer, response.type)
        writer.name("name")
        stringAdapter.toJson(writer, response.name)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("TrendingDetailTargetResponse").append(')')
    }
}
