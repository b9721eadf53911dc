/*
 * Moshi adapter that turns MetaDataResponse into JSON and back. label is required and non-null,
 * while values and items are defaulted lists, so fromJson uses a bit mask to track which of them
 * appeared. If either is missing, it builds the object through a reflective constructor that fills
 * emptyList for the masked parameters. An explicit JSON null for any of the three keys throws
 * instead of falling back to a default. toJson writes label, values and items in that order.
 */
package be.pellatix.lfvp.details.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class MetaDataResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MetaDataResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "label",
        "values",
        "items"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "label"
    )

    /**
     * Asks for a parameterized List<String> type, so Moshi supplies a list adapter with string
     * elements.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "values"
    )

    private val listOfMetaDataItemAdapter: JsonAdapter<List<MetaDataResponse.MetaDataItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, MetaDataResponse.MetaDataItem::class.java),
        emptySet(),
        "items"
    )

    /**
     * Caches the reflective defaults constructor after the first parse that needs it.
     */
    @Volatile
    private var constructorRef: Constructor<MetaDataResponse>? = null

    override fun fromJson(reader: JsonReader): MetaDataResponse {
        var label: String? = null
        var values: List<String>? = null
        var items: List<MetaDataResponse.MetaDataItem>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("label", "label", reader)

                1 -> {
                    values = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("values", "values", reader)
                    // Clears bit 1 (0x2) for the values parameter; the items branch below clears
                    // bit 2 (0x4).
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    items = listOfMetaDataItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("items", "items", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All defaulted properties were present: call the primary constructor directly
        return if (mask0 == -7) {
            // -1 & ~2 & ~4 = -7, so this branch runs only when both lists were read. Each branch
            // above either assigns a non-null list or throws, so the !! checks hold.
            MetaDataResponse(
                label = label ?: throw Util.missingProperty("label", "label",
                    reader),
                values = values!!,
                items = items!!
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: MetaDataResponse::class.java.getDeclaredConstructor(String::class.java,
                List::class.java, List::class.java, Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
            // Example: if only items was sent, mask0 = -5 and bit 1 stays set, so values is passed
            // as null and replaced by emptyList. The final null fills the marker parameter.
            localConstructor.newInstance(
                label ?: throw Util.missingProperty("label", "label", reader),
                values,
                items,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MetaDataResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("values")
        listOfStringAdapter.toJson(writer, value.values)
        writer.name("items")
        listOfMetaDataItemAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MetaDataResponse)"
}
