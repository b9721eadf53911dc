/*
 * Reads and writes EpisodeTargetResponse as a JSON object with Moshi. fromJson walks the object's
 * keys through a fixed options table, stores each value in a local and uses a bit mask to record
 * whether type was read. With type present it calls the plain constructor; otherwise it calls a
 * defaults constructor found by reflection. toJson writes the five fields back in a fixed order,
 * and the cached constructor is the only state kept between calls.
 */
package be.pellatix.lfvp.network.domain.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import q20.d_2

class EpisodeTargetResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EpisodeTargetResponse>() {
    @Volatile
    private var constructorRef: Constructor<EpisodeTargetResponse>? = null

    /**
     * selectName returns a position in this list, so the when branches 0 to 4 depend on this exact
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "programId", "programName", "type"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): EpisodeTargetResponse {
        // -1 has every bit set, so each parameter starts out marked to take its default.
        var mask = -1
        var id: String? = null
        var name: String? = null
        var programId: String? = null
        var programName: String? = null
        var type: String? = null
        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> programId = nullableStringAdapter.fromJson(reader)
                3 -> programName = nullableStringAdapter.fromJson(reader)
                4 -> {
                    // A JSON null for type throws here instead of falling back to EPISODE.
                    type = stringAdapter.fromJson(reader) ?: throw d_2.m(
                        "type", "type", reader
                    )
                    // Bit 4 set means "type" still takes its default value
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // response are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: reading type gives -1 and not 0x10 = -17, which equals 0x10.inv(), so the plain
        // constructor runs. Without type the mask stays -1 and this test fails. The cast below
        // holds because the bit is cleared only after a non-null type was stored.
        if (mask == 0x10.inv()) {
            return EpisodeTargetResponse(
                id,
                name,
                programId,
                programName,
                type as String
            )
        }
        // Some values are missing, so the defaults constructor fills them in
        val constructor = constructorRef ?: EpisodeTargetResponse::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            d_2.c
        ).also { constructorRef = it }
        // Here type is null and mask is -1, so the defaults constructor puts EPISODE in the
        // parameter whose bit is set.
        return constructor.newInstance(id, name, programId, programName, type, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: EpisodeTargetResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written in declaration order, and type is written even when it holds its
        // default.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("programId")
        nullableStringAdapter.toJson(writer, value.programId)
        writer.name("programName")
        nullableStringAdapter.toJson(writer, value.programName)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(EpisodeTargetResponse)"
    }
}
