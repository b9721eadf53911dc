/*
 * Reads and writes EpisodeTeaserTargetResponse as a JSON object through Moshi. fromJson collects
 * the keys into locals and uses mask to record whether type was present. With type present it
 * calls the primary constructor; without it, it calls Kotlin's synthetic default-argument
 * constructor, which it finds by reflection once and caches in constructorRef. toJson writes the
 * five properties in a fixed order.
 */
package be.pellatix.lfvp.storefront.network.teaser

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EpisodeTeaserTargetResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<EpisodeTeaserTargetResponse>() {

    @Volatile
    private var constructorRef: Constructor<EpisodeTeaserTargetResponse>? = null

    /**
     * selectName returns the position of a key in this list, so the when branches in fromJson must
     * keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "programId", "programName", "type"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader): EpisodeTeaserTargetResponse {
        var id: String? = null
        var name: String? = null
        var programId: String? = null
        var programName: String? = null
        var type: String? = null
        // Bits stay set for parameters that fall back to their default value
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1, and that key is skipped together with its value; a known
            // key that appears twice keeps its last value.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> programId = nullableStringAdapter.fromJson(reader)
                3 -> programName = nullableStringAdapter.fromJson(reader)
                4 -> {
                    // An explicit JSON null for type raises the unexpectedNull exception rather
                    // than falling back to the default.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    // type is the fifth constructor parameter, so it owns bit 0x10; clearing that
                    // bit turns -1 into -17.
                    mask = mask and 0x10.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // -17 means type was read, so no default is needed, and the cast holds because branch 4
        // only assigns non-null values.
        if (mask == -17) {
            return EpisodeTeaserTargetResponse(
                id = id,
                name = name,
                programId = programId,
                programName = programName,
                type = type as String,
            )
        }
        // Example: {"id":"e1"} leaves mask at -1, so this path runs, and the synthetic constructor
        // sees bit 0x10 set and uses "EPISODE" in place of the null passed for type.
        val constructor = this.constructorRef
            ?: EpisodeTeaserTargetResponse::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return constructor.newInstance(id, name, programId, programName, type, mask, null)
    }

    override fun toJson(writer: JsonWriter, response: EpisodeTeaserTargetResponse?) {
        if (response == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id"); nullableStringAdapter.toJson(writer, response.id)
        writer.name("name"); nullableStringAdapter.toJson(writer, response.name)
        writer.name("programId"); nullableStringAdapter.toJson(writer, response.programId)
        writer.name("programName"); nullableStringAdapter.toJson(writer, response.programName)
        writer.name("type"); stringAdapter.toJson(writer, response.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EpisodeTeaserTargetResponse)"
}
