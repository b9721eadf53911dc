/*
 * Moshi adapter converting storefront page JSON to StorefrontPageData and back. fromJson collects
 * abroad and rows in any key order and skips unknown keys. It passes the values with a defaults
 * bitmask to Kotlin's default-argument constructor, which is found by reflection once and cached.
 * Rows is required and abroad optional; toJson writes both keys.
 */
package be.pellatix.lfvp.storefront.data

import be.pellatix.lfvp.storefront.domain.Row
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StorefrontPageDataJsonAdapter(
        moshi: Moshi
) : com.squareup.moshi.JsonAdapter<StorefrontPageData>() {
    /**
     * Index 0 is abroad and 1 is rows in the selectName switch below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("abroad", "rows")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "abroad")

    /**
     * Although typed nullable, a null result is rejected in fromJson with unexpectedNull, so rows
     * is never null in the built object.
     */
    private val listOfNullableRowAdapter: JsonAdapter<List<Row>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Row::class.java), emptySet(), "rows")

    @Volatile
    private var constructorRef: Constructor<StorefrontPageData>? = null

    override fun fromJson(reader: JsonReader): StorefrontPageData {
        var abroad: Boolean = false
        var rows: List<Row>? = null
        reader.beginObject()
        // All bits set: every defaulted parameter, here only abroad, uses its default unless its
        // bit is cleared.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // abroad
                    abroad = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("abroad", "abroad", reader)
                    // Clearing bit 0 turns mask0 from -1 into -2, so the parsed abroad replaces
                    // the false default.
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }
                1 -> {
                    // rows
                    rows = listOfNullableRowAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rows", "rows", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The lookup runs only while constructorRef is null; the signature is the properties
        // followed by the Int mask and the marker.
        val localConstructor: Constructor<StorefrontPageData> = this.constructorRef ?:
        StorefrontPageData::class.java.getDeclaredConstructor(Boolean::class.java, List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Missing rows throws missingProperty; for {"rows":[]} mask0 stays -1 and abroad comes out
        // false.
        return localConstructor.newInstance(
            abroad,
            rows ?: throw Util.missingProperty("rows", "rows", reader),
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: StorefrontPageData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // name returns the writer and run only scopes the call, so this writes the abroad value
        // like a plain statement.
        writer.name("abroad").run {
            booleanAdapter.toJson(writer, value.abroad)
        }
        writer.name("rows")
        listOfNullableRowAdapter.toJson(writer, value.rows)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(").append("StorefrontPageData").append(')') }
}
