/*
 * Moshi adapter that reads and writes CollectionComingSoonResponse field by field. While reading,
 * it tracks in a bitmask which defaulted properties were present. When all were present it calls
 * the two-argument constructor. Otherwise it calls, by reflection, the constructor Kotlin provides
 * for default arguments, so absent ones get their declared defaults. Writing emits both names.
 */
package be.pellatix.lfvp.collection.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CollectionComingSoonResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CollectionComingSoonResponse>() {

    /**
     * selectName returns the index in this list: 0 for fromLabel, 1 for topLabel and -1 for any
     * other name.
     */
    private val options = JsonReader.Options.of("fromLabel", "topLabel")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fromLabel")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "topLabel")

    @Volatile
    private var constructorRef: Constructor<CollectionComingSoonResponse>? = null

    override fun fromJson(reader: JsonReader): CollectionComingSoonResponse {
        reader.beginObject()

        var fromLabel: String? = null
        var topLabel: String? = null
        // All bits set means every defaulted parameter still takes its default; bit value 2 stands
        // for topLabel.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for this required field fails here, while an absent one
                // fails after the loop.
                0 -> fromLabel = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fromLabel", "fromLabel", reader)

                1 -> {
                    topLabel = nullableStringAdapter.fromJson(reader)
                    // Clearing bit value 2 marks topLabel as given, even when its JSON value was
                    // null.
                    mask0 = mask0 and 2.inv()
                }
            }
        }

        reader.endObject()
        // -1 and not 2 is -3. For {"fromLabel":"a","topLabel":"b"} the direct constructor runs.
        // For {"fromLabel":"a"} the mask stays -1, and the defaulting constructor fills topLabel.
        return if (mask0 == -3) {
            if (fromLabel == null) throw Util.missingProperty("fromLabel", "fromLabel", reader)
            CollectionComingSoonResponse(fromLabel, topLabel)
        } else {
            // The constructor is looked up once and cached. @Volatile makes the cached value
            // visible across threads, and the trailing null fills the marker parameter.
            val localConstructor = constructorRef
                ?: CollectionComingSoonResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            localConstructor.newInstance(
                fromLabel ?: throw Util.missingProperty("fromLabel", "fromLabel", reader),
                topLabel,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CollectionComingSoonResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fromLabel")
        stringAdapter.toJson(writer, value.fromLabel)
        writer.name("topLabel")
        nullableStringAdapter.toJson(writer, value.topLabel)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(CollectionComingSoonResponse)"
}
