/*
 * Converts NextPlayableResponse to and from JSON with Moshi, field by field. fromJson walks the
 * object once, matching each name against a fixed options table and keeping values in local
 * variables. It then builds the response, failing if assetType was an explicit null or absent.
 * toJson writes all six names in a fixed order and emits null for unset optional values.
 */
package be.pellatix.lfvp.network.playable

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class NextPlayableResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NextPlayableResponse>() {
    /**
     * The index order here is what selectName returns, so it must match the when branches in
     * fromJson: 0 is id and 5 is imageUrl.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "assetType", "title", "subtitle",
        "description", "imageUrl")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "assetType")

    override fun fromJson(reader: JsonReader): NextPlayableResponse {
        var id: String? = null
        var assetType: String? = null
        var title: String? = null
        var subtitle: String? = null
        var description: String? = null
        var imageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                // assetType is non-nullable in the model, so an explicit JSON null fails here at
                // once rather than after the loop.
                1 -> assetType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("assetType", "assetType", reader)

                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> subtitle = nullableStringAdapter.fromJson(reader)
                4 -> description = nullableStringAdapter.fromJson(reader)
                5 -> imageUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing assetType key is reported here; missing optional keys simply stay null. For
        // example, {"assetType":"a"} yields a response with only assetType set.
        return NextPlayableResponse(
            id = id,
            assetType = assetType ?: throw Util.missingProperty("assetType", "assetType", reader),
            title = title,
            subtitle = subtitle,
            description = description,
            imageUrl = imageUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: NextPlayableResponse?) {
        // The adapter rejects a null value itself; wrapping it with nullSafe() is how callers
        // write a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("assetType")
        stringAdapter.toJson(writer, value.assetType)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("NextPlayableResponse").append(')')
    }
}
