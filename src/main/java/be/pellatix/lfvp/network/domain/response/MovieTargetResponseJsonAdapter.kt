/*
 * Reads and writes MovieTargetResponse as a JSON object of id, name and type using Moshi. fromJson
 * reads keys through an options table and clears bit 2 of a mask once type is read. A full mask
 * change selects the plain constructor; otherwise a reflectively found defaults constructor fills
 * in MOVIE. toJson writes the fields back in declaration order.
 */
package be.pellatix.lfvp.network.domain.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import q20.d_2

class MovieTargetResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MovieTargetResponse>() {
    @Volatile
    private var constructorRef: Constructor<MovieTargetResponse>? = null

    /**
     * The order here fixes the numbers 0, 1 and 2 that selectName returns to the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): MovieTargetResponse {
        var id: String? = null
        var name: String? = null
        var type: String? = null
        // All bits start set, marking every parameter for its default until it is read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> {
                    // A JSON null for type throws here rather than taking the MOVIE default.
                    type = stringAdapter.fromJson(reader) ?: throw d_2.m(
                        "type", "type", reader
                    )
                    // Bit 2 set means "type" still takes its default value
                    mask = mask and 0x4.inv()
                }
                -1 -> {
                    // Keys outside the options table are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: reading type turns -1 into -5, which equals 0x4.inv(), so the plain constructor
        // runs. The cast holds because the bit is cleared only after a non-null type was stored.
        if (mask == 0x4.inv()) {
            return MovieTargetResponse(
                id,
                name,
                type as String
            )
        }
        // Some values are missing, so the defaults constructor fills them in
        val constructor = constructorRef ?: MovieTargetResponse::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            d_2.c
        ).also { constructorRef = it }
        // With type absent, mask is still -1, so the defaults constructor replaces the null type
        // with MOVIE.
        return constructor.newInstance(id, name, type, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: MovieTargetResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Duplicate or missing fields cannot occur on output, since each field is written exactly
        // once.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MovieTargetResponse)"
    }
}
