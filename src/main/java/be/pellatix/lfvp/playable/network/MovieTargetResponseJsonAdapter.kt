/*
 * Converts MovieTargetResponse to and from a JSON object with the keys id, name and type. Reading
 * accepts keys in any order, skips unknown keys and records in a bitmask whether type appeared. If
 * it did, the primary constructor is called. If not, a reflected defaults constructor, cached
 * after its first lookup, fills in the default for type. Writing always emits the three keys in a
 * fixed order. The delegate adapters are fetched from Moshi once and reused on every call.
 */
package be.pellatix.lfvp.playable.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util as JsonAdapterSupport

/**
 * JSON (de)serializer for [MovieTargetResponse].
 */
class MovieTargetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MovieTargetResponse>() {

    /**
     * selectName returns the index of the matching key in this list, or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "type")

    /**
     * This one adapter reads and writes both id and name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * This adapter is for non-null strings, so a JSON null for type fails instead of being stored.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Volatile makes a constructor cached by one thread visible to others; two threads that race
     * both look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<MovieTargetResponse>? = null

    override fun fromJson(reader: JsonReader): MovieTargetResponse {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var type: String? = null
        // All bits set means every parameter is treated as absent until it is read.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing key and an explicit JSON null both leave id as null.
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw JsonAdapterSupport.unexpectedNull("type", "type", reader)
                    // Clears bit 2, the position of type, from the all-ones mask: -1 with 4
                    // removed gives -5.
                    mask = -5
                }
                -1 -> {
                    // Unknown keys and their values, nested or not, are discarded without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every parameter with a default was read, so the constructor can be called directly.
        if (mask == -5) {
            // type is non-null here because the type branch assigns a checked value before it sets
            // the mask.
            @Suppress("UNCHECKED_CAST")
            return MovieTargetResponse(
                id = id,
                name = name,
                type = type as String,
            )
        }
        // Otherwise the synthetic constructor fills in the defaults selected by the mask.
        val ctor = constructorRef ?: MovieTargetResponse::class.java
            .getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                JsonAdapterSupport.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        // The final null fills the constructor-marker slot; with bit 2 still set, the constructor
        // ignores the null type and uses its default.
        return ctor.newInstance(id, name, type, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: MovieTargetResponse?) {
        if (value_ == null) {
            // Only non-null values are written; wrapping with nullSafe writes a JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MovieTargetResponse)"
}
