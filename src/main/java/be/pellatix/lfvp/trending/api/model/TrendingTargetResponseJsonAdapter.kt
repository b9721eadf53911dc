/*
 * Reads and writes TrendingTargetResponse JSON with Moshi. All three fields are non-null Strings,
 * so a single String adapter handles each of them. fromJson collects the fields in any order and
 * skips unknown keys. It throws if any field is JSON null or missing. toJson writes id, type and
 * assetType in that order.
 */
package be.pellatix.lfvp.trending.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TrendingTargetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TrendingTargetResponse>() {

    /**
     * selectName returns 0 for id, 1 for type, 2 for assetType, or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "assetType")
    /**
     * This one adapter is reused for id, type and assetType, since they share the String type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    override fun toString(): String = "GeneratedJsonAdapter(TrendingTargetResponse)"

    override fun fromJson(reader: JsonReader): TrendingTargetResponse {
        reader.beginObject()

        var id: String? = null
        var type: String? = null
        var assetType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for any of the three fields throws at once via unexpectedNull; a
                // later duplicate key overwrites the earlier value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> assetType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetType", "assetType", reader)
            }
        }
        reader.endObject()

        // Missing keys are checked in argument order, so {"type":"t"} fails on id first even
        // though assetType is also missing.
        return TrendingTargetResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            assetType = assetType ?: throw Util.missingProperty("assetType", "assetType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TrendingTargetResponse?) {
        // Null is rejected; callers that need nullable writes must wrap this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("assetType")
        stringAdapter.toJson(writer, value.assetType)
        writer.endObject()
    }
}
