/*
 * Converts MovieTeaserTargetResponse to and from a JSON object through Moshi. fromJson reads the
 * three keys into locals and uses mask to note whether type arrived. It then uses either the
 * primary constructor or the default-argument constructor, which is looked up by reflection and
 * cached. toJson writes id, name and type in that order.
 */
package be.pellatix.lfvp.storefront.network.teaser

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MovieTeaserTargetResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MovieTeaserTargetResponse>() {

    @Volatile
    private var constructorRef: Constructor<MovieTeaserTargetResponse>? = null

    /**
     * The index order here must match the when branches below: 0 for id, 1 for name, 2 for type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader): MovieTeaserTargetResponse {
        var id: String? = null
        var name: String? = null
        var type: String? = null
        // Bits stay set for parameters that fall back to their default value
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> {
                    // A JSON null for type is rejected here; only a missing key leads to the
                    // default.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    // type is the third parameter, so it owns bit value 4; clearing that bit turns
                    // -1 into -5.
                    mask = mask and 4.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        if (mask == -5) {
            return MovieTeaserTargetResponse(
                id = id,
                name = name,
                type = type as String,
            )
        }
        // Example: {"id":"m1","name":"X"} leaves mask at -1, so the synthetic constructor gets a
        // null type with bit 4 set and fills in "MOVIE".
        val constructor = this.constructorRef
            ?: MovieTeaserTargetResponse::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The final null fills the DefaultConstructorMarker slot.
        return constructor.newInstance(id, name, type, mask, null)
    }

    override fun toJson(writer: JsonWriter, response: MovieTeaserTargetResponse?) {
        if (response == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id"); nullableStringAdapter.toJson(writer, response.id)
        writer.name("name"); nullableStringAdapter.toJson(writer, response.name)
        writer.name("type"); stringAdapter.toJson(writer, response.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MovieTeaserTargetResponse)"
}
