/*
 * Reads and writes DropdownArgs as a JSON object with the keys resultKey, items, selectedItemId
 * and ctx. fromJson collects each field, skips unknown keys and throws when resultKey or items is
 * null or missing. If ctx was read, it calls the normal constructor. Otherwise it looks up, by
 * reflection, the constructor that takes a default mask, and passes it the mask so that
 * DropdownArgs fills in ctx's default. toJson always writes all four keys, including null values.
 */
package be.pellatix.lfvp.uicomponents.dropdown.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DropdownArgsJsonAdapter (moshi: Moshi) : JsonAdapter<DropdownArgs>() {
    @Volatile
    private var constructorRef: Constructor<DropdownArgs>? = null

    /**
     * The order of these names sets the indices that selectName returns below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("resultKey", "items", "selectedItemId", "ctx")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "resultKey")

    private val listOfDropdownItemAdapter: JsonAdapter<List<DropdownItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DropdownItem::class.java),
        emptySet(), "items"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "selectedItemId")

    override fun fromJson(reader: JsonReader): DropdownArgs {
        var resultKey: String? = null
        var items: List<DropdownItem>? = null
        var selectedItemId: String? = null
        var ctx: String? = null
        // Bit 3 is cleared once "ctx" was read, so its default value is not applied
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field throws here instead of being reported
                // later as missing.
                0 -> resultKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultKey", "resultKey", reader)
                1 -> items = listOfDropdownItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
                // selectedItemId stays null whether the key holds null or is absent.
                2 -> selectedItemId = nullableStringAdapter.fromJson(reader)
                3 -> {
                    ctx = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Example: once ctx is read, the mask becomes -1 and 0xfffffff7, which is 0xfffffff7.
        // Every argument is then known, so the plain constructor is enough.
        if (mask == 0xfffffff7.toInt()) {
            return DropdownArgs(
                resultKey = resultKey ?: throw Util.missingProperty("resultKey", "resultKey", reader),
                items = items ?: throw Util.missingProperty("items", "items", reader),
                selectedItemId = selectedItemId,
                ctx = ctx
            )
        }
        val localConstructor: Constructor<DropdownArgs> = this.constructorRef
            ?: DropdownArgs::class.java.getDeclaredConstructor(
                String::class.java, List::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Here the mask is still -1 because ctx was absent. The final null fills the marker
        // parameter of the defaults constructor.
        return localConstructor.newInstance(
            resultKey ?: throw Util.missingProperty("resultKey", "resultKey", reader),
            items ?: throw Util.missingProperty("items", "items", reader),
            selectedItemId,
            ctx,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: DropdownArgs?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("resultKey")
        stringAdapter.toJson(writer, value_.resultKey)
        writer.name("items")
        listOfDropdownItemAdapter.toJson(writer, value_.items)
        writer.name("selectedItemId")
        nullableStringAdapter.toJson(writer, value_.selectedItemId)
        writer.name("ctx")
        nullableStringAdapter.toJson(writer, value_.ctx)
        writer.endObject()
    }

    /**
     * The capacity of 34 equals the length of the label.
     */
    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(DropdownArgs)") }
}
