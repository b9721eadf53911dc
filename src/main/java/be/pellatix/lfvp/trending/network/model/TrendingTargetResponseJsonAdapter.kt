package be.pellatix.lfvp.trending.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import q20.d_2

class TrendingTargetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrendingTargetResponse>() {

    /**
     * The order of these names must match the numbered branches in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id", "type", "assetType")

    /**
     * One String adapter serves all three fields.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): TrendingTargetResponse {
        var id: String? = null
        var type: String? = null
        var assetType: String? = null

        reader.b()
        while (reader.e()) {
            when (reader.t(options)) {
                // An explicit null for a known field throws here. A field that never appears
                // throws only after the loop.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw d_2.m("id", "id", reader)

                1 -> type = stringAdapter.fromJson(reader)
                    ?: throw d_2.m("type", "type", reader)

                2 -> assetType = stringAdapter.fromJson(reader)
                    ?: throw d_2.m("assetType", "assetType", reader)

                else -> {
                    reader.z()
                    reader.A()
                }
            }
        }
        reader.d()
        return TrendingTargetResponse(
            id = id ?: throw d_2.g("id", "id", reader),
            type = type ?: throw d_2.g("type", "type", reader),
            assetType = assetType ?: throw d_2.g("assetType", "assetType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: TrendingTargetResponse?) {
        // Null is rejected. Callers that need to write null must wrap the adapter with nullSafe().
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.g("id")
        stringAdapter.toJson(writer, response.id)
        writer.g("type")
        stringAdapter.toJson(writer, response.type)
        writer.g("assetType")
        stringAdapter.toJson(writer, response.assetType)
        writer.e()
    }

    /**
     * Capacity 44 = 21 for "GeneratedJsonAdapter(" + 22 for the class name + 1 for ")".
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("TrendingTargetResponse").append(')')
    }
}
