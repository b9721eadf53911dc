package be.pellatix.lfvp.trending.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import q20.d_2

class TrendingDetailTargetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrendingDetailTargetResponse>() {

    /**
     * The order of these names must match the numbered branches in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id", "type", "name")

    /**
     * One String adapter serves all three fields.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): TrendingDetailTargetResponse {
        var id: String? = null
        var type: String? = null
        var name: String? = null

        reader.b()
        while (reader.e()) {
            when (reader.t(options)) {
                // An explicit null for a known field throws here. A field that never appears
                // throws only after the loop.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw d_2.m("id", "id", reader)

                1 -> type = stringAdapter.fromJson(reader)
                    ?: throw d_2.m("type", "type", reader)

                2 -> name = stringAdapter.fromJson(reader)
                    ?: throw d_2.m("name", "name", reader)

                else -> {
                    reader.z()
                    reader.A()
                }
            }
        }
        reader.d()
        return TrendingDetailTargetResponse(
            id = id ?: throw d_2.g("id", "id", reader),
            type = type ?: throw d_2.g("type", "type", reader),
            name = name ?: throw d_2.g("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: TrendingDetailTargetResponse?) {
        // Null is rejected. Callers that need to write null must wrap the adapter with nullSafe().
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.g("id")
        stringAdapter.toJson(writer, response.id)
        writer.g("type")
        stringAdapter.toJson(writer, response.type)
        writer.g("name")
        stringAdapter.toJson(writer, response.name)
        writer.e()
    }

    /**
     * Capacity 50 = 21 for "GeneratedJsonAdapter(" + 28 for the class name + 1 for ")".
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("TrendingDetailTargetResponse").append(')')
    }
}
