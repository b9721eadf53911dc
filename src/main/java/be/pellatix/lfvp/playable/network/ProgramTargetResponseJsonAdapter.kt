/*
 * Converts ProgramTargetResponse to and from a JSON object with the keys id, name, seasonIndex and
 * type. Reading accepts keys in any order and skips unknown ones. A bitmask records whether type
 * was present: if it was, the primary constructor builds the result. Otherwise a reflected
 * defaults constructor, cached after first use, applies the default for type. Writing emits all
 * four keys in a fixed order through delegate adapters that Moshi supplies once at construction.
 */
package be.pellatix.lfvp.playable.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util as JsonAdapterSupport

/**
 * JSON (de)serializer for [ProgramTargetResponse].
 */
class ProgramTargetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProgramTargetResponse>() {

    /**
     * The positions here are the numbers matched in fromJson, so reordering the keys means
     * renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "seasonIndex", "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * The boxed Int type lets a JSON null, or a missing key, leave seasonIndex null instead of
     * failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "seasonIndex")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Volatile publishes the cached constructor to other threads; a race only repeats the same
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ProgramTargetResponse>? = null

    override fun fromJson(reader: JsonReader): ProgramTargetResponse {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var seasonIndex: Int? = null
        var type: String? = null
        // -1 has every bit set, so every parameter starts out marked as not read.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                // A non-integer number or a string here makes the delegate adapter throw.
                2 -> seasonIndex = nullableIntAdapter.fromJson(reader)
                3 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw JsonAdapterSupport.unexpectedNull("type", "type", reader)
                    // type is parameter 3, so its bit is 8: -1 with 8 removed gives -9.
                    mask = -9
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every parameter with a default was read, so the constructor can be called directly.
        if (mask == -9) {
            @Suppress("UNCHECKED_CAST")
            return ProgramTargetResponse(
                id = id,
                name = name,
                seasonIndex = seasonIndex,
                type = type as String,
            )
        }
        // Otherwise the synthetic constructor fills in the defaults selected by the mask.
        val ctor = constructorRef ?: ProgramTargetResponse::class.java
            .getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                JsonAdapterSupport.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        // The trailing null fills the marker slot; bit 3 set makes the constructor replace the
        // null type with its default.
        return ctor.newInstance(id, name, seasonIndex, type, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ProgramTargetResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("seasonIndex")
        // A null seasonIndex is written through the delegate as a JSON null.
        nullableIntAdapter.toJson(writer, value_.seasonIndex)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProgramTargetResponse)"
}
