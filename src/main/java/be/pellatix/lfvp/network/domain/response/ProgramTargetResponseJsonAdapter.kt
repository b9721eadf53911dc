/*
 * Converts ProgramTargetResponse to and from JSON, reading id, name, seasonIndex and type from one
 * object. During fromJson a bit mask starts with all bits set and loses bit 3 once type is read.
 * After the object ends, the mask decides between the plain constructor and Kotlin's synthetic
 * defaults constructor, which fills in type's default when it was absent. That constructor is
 * found by reflection on first need and cached for later calls.
 */
package be.pellatix.lfvp.network.domain.response

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class ProgramTargetResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProgramTargetResponse>() {
    /**
     * Option positions 0 to 3 match the when branches in fromJson; type sits at position 3, which
     * is why it maps to bit 3 (value 8) in the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "seasonIndex", "type")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "seasonIndex",
        )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "type",
        )

    /**
     * Volatile so that a constructor stored on one thread is seen by others; two threads racing on
     * the first lookup may each perform it and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ProgramTargetResponse>? = null

    @Suppress("unused")
    override fun fromJson(reader: JsonReader): ProgramTargetResponse {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var seasonIndex: Int? = null
        var type: String? = null
        // Only type has a default, so only bit 3 is ever cleared: -1 and 8.inv() gives -9.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> seasonIndex = nullableIntAdapter.fromJson(reader)
                3 -> {
                    // An explicit JSON null for type is rejected, unlike the three nullable
                    // fields, because type is a non-null String.
                    type =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "type",
                            "type",
                            reader,
                        )
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // -9 means the defaulted "type" was read, so the primary constructor applies
        return if (mask == -9) {
            ProgramTargetResponse(
                id = id,
                name = name,
                seasonIndex = seasonIndex,
                type = type as String,
            )
        } else {
            // Reached when type was absent: the mask stays -1, so bit 3 is set and the defaults
            // constructor substitutes "PROGRAM" for the null type passed in; the trailing null
            // fills the marker parameter.
            val localConstructor: Constructor<ProgramTargetResponse> =
                constructorRef ?: ProgramTargetResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            localConstructor.newInstance(
                id,
                name,
                seasonIndex,
                type,
                mask,
                null,
            )
        }
    }

    @Suppress("unused")
    override fun toJson(
        writer: JsonWriter,
        value_: ProgramTargetResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("seasonIndex")
        nullableIntAdapter.toJson(writer, value_.seasonIndex)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProgramTargetResponse)"
}
