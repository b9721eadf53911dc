/*
 * Moshi adapter that reads and writes TargetResponse as a JSON object with six string keys.
 * fromJson loops over the keys, tracks in a bit mask which defaulted parameters were present, and
 * then builds the object one of two ways. If every defaulted field appeared, it calls the primary
 * constructor directly. Otherwise it calls Kotlin's synthetic defaults constructor, found by
 * reflection and cached. toJson writes the same six keys back in a fixed order.
 */
package be.pellatix.lfvp.network.response

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class TargetResponseJsonAdapter(moshi: Moshi) : com.squareup.moshi.JsonAdapter<TargetResponse>() {
    /**
     * The key order matters: selectName returns the index into this list, and the when branches in
     * fromJson depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "seoKey",
            "programId", "programName", "name")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
            moshi.adapter(String::class.java,
            emptySet(), "id")

    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> =
            moshi.adapter(String::class.java,
            emptySet(), "seoKey")

    /**
     * Volatile cache of the reflective constructor; if two threads race, both just run the same
     * lookup, and the reference is then reused.
     */
    @Volatile
    private var constructorRef: Constructor<TargetResponse>? =
            null

    override fun fromJson(reader: JsonReader): TargetResponse {
        reader.beginObject()
        // All bits start set; each defaulted field clears its bit when read: id is bit 0, seoKey
        // bit 2, programId bit 3, programName bit 4, name bit 5. type has no default, so bit 1 is
        // never cleared.
        var mask0 = -1
        var id: String? = null
        var type: String? = null
        var seoKey: String? = null
        var programId: String? = null
        var programName: String? = null
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra server fields
                    // don't break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        // An explicit JSON null for id fails, even though a missing id falls back
                        // to its default.
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        // A null type fails here, and a missing type fails later through
                        // missingProperty.
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                2 -> {
                    seoKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    programId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    programName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }
            }
        }
        reader.endObject()
        val result: TargetResponse
        // -1 with bits 0, 2, 3, 4 and 5 cleared is -1 - 61 = -62, so this branch runs only when
        // all five defaulted keys were present.
        if (mask0 == -62) {
            result = TargetResponse(id as String,
                    type = type ?: throw Util.missingProperty("type", "type",
                            reader), seoKey = seoKey,
                    programId = programId, programName = programName, name =
                    name)
        } else {
            // Example: JSON with only id and type leaves mask0 at -2. Bits 2 to 5 stay set, so the
            // defaults constructor fills seoKey, programId, programName and name with null.
            val localConstructor: Constructor<TargetResponse> =
                    this.constructorRef ?: TargetResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the synthetic constructor which arguments to replace with defaults,
            // and the trailing null fills the marker parameter.
            result = localConstructor.newInstance(
                id, type ?: throw Util.missingProperty("type", "type",
                            reader), seoKey, programId, programName, name, mask0, null
            )
        }
        return result
    }

    /**
     * A null value is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: TargetResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("seoKey")
        // Null optional fields go to the nullable adapter, so whether they appear in the output
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.seoKey)
        writer.name("programId")
        nullableStringAdapter.toJson(writer, value_.programId)
        writer.name("programName")
        nullableStringAdapter.toJson(writer, value_.programName)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(33)
        sb.append("GeneratedJsonAdapter(").append("TargetResponse").append(')')
        return sb.toString()
    }

}
