/*
 * Moshi adapter for ProgramTeaserTargetResponse. It reads a JSON object into four locals and
 * writes the four properties back in a fixed order. fromJson records in mask whether type was
 * present. With type present it uses the primary constructor; without it, the Kotlin synthetic
 * constructor supplies the default type. That constructor is found by reflection when first needed
 * and is kept in constructorRef.
 */
package be.pellatix.lfvp.storefront.network.teaser

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProgramTeaserTargetResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProgramTeaserTargetResponse>() {

    @Volatile
    private var constructorRef: Constructor<ProgramTeaserTargetResponse>? = null

    /**
     * selectName returns the index of a key in this list, so branches 0 to 3 in fromJson depend on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "seasonIndex", "type"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * The boxed Integer type keeps seasonIndex nullable, so a JSON null or a missing key leaves it
     * null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "seasonIndex")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader): ProgramTeaserTargetResponse {
        var id: String? = null
        var name: String? = null
        var seasonIndex: Int? = null
        var type: String? = null
        // Bits stay set for parameters that fall back to their default value
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> seasonIndex = nullableIntAdapter.fromJson(reader)
                3 -> {
                    // An explicit null for type is an error; only an absent key falls back to the
                    // default.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    // seasonIndex comes before type, which makes type the fourth parameter with
                    // bit 8; clearing that bit turns -1 into -9.
                    mask = mask and 8.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // Only type has a default, so -9 means every constructor argument is known.
        if (mask == -9) {
            return ProgramTeaserTargetResponse(
                id = id,
                name = name,
                seasonIndex = seasonIndex,
                type = type as String,
            )
        }
        // The parameter list must match the synthetic constructor exactly: a boxed Integer for
        // seasonIndex and a primitive int for the mask. Any mismatch makes getDeclaredConstructor
        // throw NoSuchMethodException.
        val constructor = this.constructorRef
            ?: ProgramTeaserTargetResponse::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Example: {"id":"p1","seasonIndex":2} leaves mask at -1, so the result has id p1,
        // seasonIndex 2, a null name and type "PROGRAM".
        return constructor.newInstance(id, name, seasonIndex, type, mask, null)
    }

    override fun toJson(writer: JsonWriter, response: ProgramTeaserTargetResponse?) {
        // A null is rejected before beginObject is called, so the writer is never left with a
        // half-written object.
        if (response == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id"); nullableStringAdapter.toJson(writer, response.id)
        writer.name("name"); nullableStringAdapter.toJson(writer, response.name)
        writer.name("seasonIndex"); nullableIntAdapter.toJson(writer, response.seasonIndex)
        writer.name("type"); stringAdapter.toJson(writer, response.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProgramTeaserTargetResponse)"
}
