/*
 * Converts NextPlayable to and from a JSON object whose six keys match its properties. Every field
 * is nullable, so parsing starts each one at null and overwrites it for each recognised key. A
 * missing key never fails the read, and unknown keys are skipped. The string fields share one
 * adapter, and assetType uses the VodType adapter obtained from the Moshi instance.
 */
package be.pellatix.vtmgo.common.domain.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.core.common.domain.vod.VodType

class NextPlayableJsonAdapter(moshi: Moshi) : JsonAdapter<NextPlayable>() {
    /**
     * The index of each name here is the branch number in fromJson, so reordering these names
     * means changing the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "assetType", "title",
            "subtitle", "description", "imageUrl")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val nullableTypeAdapter: JsonAdapter<VodType> = moshi.adapter(VodType::class.java,
            emptySet(), "assetType")

    override fun toString(): String = StringBuilder(39).append("GeneratedJsonAdapter(").append("NextPlayable").append(')').toString()

    override fun fromJson(reader: JsonReader): NextPlayable {
        var id: String? = null
        var assetType: VodType? = null
        var title: String? = null
        var subtitle: String? = null
        var description: String? = null
        var imageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // When a key appears twice, the value read last wins.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> assetType = nullableTypeAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> subtitle = nullableStringAdapter.fromJson(reader)
                4 -> description = nullableStringAdapter.fromJson(reader)
                5 -> imageUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and its value keeps the reader positioned at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NextPlayable(
            id = id,
            assetType = assetType,
            title = title,
            subtitle = subtitle,
            description = description,
            imageUrl = imageUrl
        )
    }

    /**
     * A null NextPlayable throws here, so any null handling has to wrap this adapter. Each
     * property is written under its own key, in declaration order.
     */
    override fun toJson(writer: JsonWriter, value: NextPlayable?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("assetType")
        nullableTypeAdapter.toJson(writer, value.assetType)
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
}
