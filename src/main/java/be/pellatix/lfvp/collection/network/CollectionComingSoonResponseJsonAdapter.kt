/*
 * Converts the coming-soon JSON object, which has a required fromLabel and an optional topLabel,
 * to and from CollectionComingSoonResponse. fromJson reads the keys in any order into locals and
 * records in a bit mask whether topLabel appeared. It then calls either the plain constructor or
 * the default-filling one, whose reflective lookup is cached in constructorRef.
 */
package be.pellatix.lfvp.collection.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CollectionComingSoonResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CollectionComingSoonResponse>() {
    /**
     * The position in this list is the index selectName returns: 0 for fromLabel and 1 for
     * topLabel.
     */
    private val options = JsonReader.Options.of("fromLabel", "topLabel")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "fromLabel")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "topLabel")

    /**
     * Volatile makes a cached constructor visible to other threads, and if two threads race, the
     * lookup just runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<CollectionComingSoonResponse>? = null

    override fun fromJson(reader: JsonReader): CollectionComingSoonResponse {
        var fromLabel: String? = null
        var topLabel: String? = null
        // All bits set means every parameter takes its default. Bit 1 (value 2) belongs to
        // topLabel, so clearing it turns -1 into -3.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here while reading, whereas a missing key is only
                // reported after the object closes.
                0 -> fromLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fromLabel", "fromLabel", reader)
                1 -> {
                    topLabel = nullableStringAdapter.fromJson(reader)
                    mask = -3
                }
                -1 -> {
                    // Unknown keys are skipped, so extra fields in the payload do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -3 means topLabel was present, even with a null value, so nothing needs a default.
        return if (mask == -3) {
            CollectionComingSoonResponse(
                fromLabel = fromLabel ?: throw Util.missingProperty("fromLabel", "fromLabel", reader),
                topLabel = topLabel
            )
        } else {
            // Some properties were absent: use the synthetic constructor so their defaults apply.
            val localConstructor = constructorRef ?: CollectionComingSoonResponse::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The mask is still -1 on this path, and the trailing null fills the constructor's
            // marker parameter.
            localConstructor.newInstance(
                fromLabel ?: throw Util.missingProperty("fromLabel", "fromLabel", reader),
                topLabel,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CollectionComingSoonResponse?) {
        // A null top-level value is rejected, so callers must wrap this adapter with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("fromLabel")
        stringAdapter.toJson(writer, value.fromLabel)
        writer.name("topLabel")
        // Whether a null topLabel is written as null or its key is dropped depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.topLabel)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CollectionComingSoonResponse)"
}
