/*
 * Moshi adapter converting swimlane detail JSON to SwimlaneDetailData and back. fromJson reads
 * abroad and row in any order, skips unknown keys and requires row. It builds the object through
 * the reflective default-argument constructor, passing a bitmask that says whether to use the
 * abroad default. The constructor is cached after the first lookup, and toJson writes both keys.
 */
package be.pellatix.lfvp.storefront.data

import be.pellatix.lfvp.storefront.domain.Row
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SwimlaneDetailDataJsonAdapter(moshi: Moshi) : com.squareup.moshi.JsonAdapter<SwimlaneDetailData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("abroad", "row")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "abroad")

    /**
     * Typed nullable, but fromJson throws unexpectedNull on a JSON null row, so the model never
     * receives null.
     */
    private val rowAdapter: JsonAdapter<Row?> = moshi.adapter(Row::class.java, emptySet(), "row")

    @Volatile
    private var constructorRef: Constructor<SwimlaneDetailData>? = null

    override fun fromJson(reader: JsonReader): SwimlaneDetailData {
        var abroad = false
        var row: Row? = null
        reader.beginObject()
        // -1 sets every bit, and a set bit tells the constructor to use that parameter's default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    abroad = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("abroad",
                            "abroad", reader)
                    // Clearing bit 0 (-1 becomes -2) keeps the parsed abroad; with the bit still
                    // set, the value read would be ignored in favour of false.
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }
                1 -> {
                    row = rowAdapter.fromJson(reader) ?: throw Util.unexpectedNull("row", "row",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor = this.constructorRef ?:
            SwimlaneDetailData::class.java.getDeclaredConstructor(Boolean::class.java,
                    Row::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        // A missing row throws missingProperty here; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
                abroad,
                row ?: throw Util.missingProperty("row", "row", reader),
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: SwimlaneDetailData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("abroad")
        booleanAdapter.toJson(writer, value.abroad)
        writer.name("row")
        rowAdapter.toJson(writer, value.row)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("SwimlaneDetailData").append(')') }
}
