/*
 * Converts between the JSON object for a following playable item and NextPlayableResponse in both
 * directions, using Moshi's streaming reader and writer. fromJson collects each recognised key
 * into a local variable while scanning the object. It builds the response only after the object is
 * closed, so absent required fields are detected at the end. toJson writes the same five keys back
 * in a fixed order.
 */
package be.pellatix.lfvp.playable.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NextPlayableResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NextPlayableResponse>() {
    /**
     * Position in this list is the number selectName returns, so the when branches in fromJson
     * depend on this order and must change with it.
     */
    private val options = JsonReader.Options.of("id", "title", "subtitle", "description", "imageUrl")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    /**
     * One adapter serves all three optional string fields. The trailing name only labels the
     * lookup and does not tie it to subtitle.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "subtitle")

    override fun fromJson(reader: JsonReader): NextPlayableResponse {
        var id: String? = null
        var title: String? = null
        var subtitle: String? = null
        var description: String? = null
        var imageUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with JSON null fails here at once, while an absent id fails only
                // after the object ends. A repeated key simply overwrites the earlier value.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                // Optional fields are stored as read, so an absent key and an explicit JSON null
                // both end up as null.
                2 -> subtitle = nullableStringAdapter.fromJson(reader)
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> imageUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys such as "rating": 5 are dropped, name and value, so extra
                    // fields in the payload do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return NextPlayableResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitle,
            description = description,
            imageUrl = imageUrl,
        )
    }

    override fun toJson(writer: JsonWriter, value_: NextPlayableResponse?) {
        // A null response cannot be written directly. Callers wanting JSON null must wrap the
        // adapter with nullSafe, as the message says.
        @Suppress("NAME_SHADOWING") val value_ = value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        // Null optional values are handed to the writer, which emits or drops the pair according
        // to its serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(NextPlayableResponse)"
    }
}
