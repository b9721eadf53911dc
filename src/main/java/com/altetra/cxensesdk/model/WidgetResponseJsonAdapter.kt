/*
 * Reads and writes a WidgetResponse as a JSON object with the names items, template and style.
 * fromJson clears one mask bit for each name it reads. When all three names appeared it uses the
 * plain constructor; otherwise it uses a cached reflective constructor, and Kotlin fills in the
 * defaults declared in WidgetResponse. toJson writes all three names in a fixed order.
 */
package com.altetra.cxensesdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

class WidgetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WidgetResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items", "template", "style")

    private val listOfWidgetItemAdapter: JsonAdapter<List<WidgetItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, WidgetItem::class.java),
                    emptySet(), "items")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "template")

    /**
     * Cached after the first read that lacks a name and reused by later reads.
     */
    @Volatile
    private var constructorRef: Constructor<WidgetResponse>? = null

    /**
     * 36 = 21 for the prefix + 14 for the type name + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("WidgetResponse").append(')') }

    override fun fromJson(reader: JsonReader): WidgetResponse {
        reader.beginObject()
        // Bits 0, 1 and 2 stand for items, template and style; each starts set and is cleared when
        // its name is read.
        var localMask: Int = 0.inv()
        var items: List<WidgetItem>? = null
        var template: String? = null
        var style: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // items may be absent but not null: an explicit null throws here, unlike
                    // template and style, which clear their bit even when the value is null.
                    items = listOfWidgetItemAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("items", "items", reader)
                    // Null-value mask
                    localMask = localMask and 1.inv()
                }
                1 -> {
                    template = nullableStringAdapter.fromJson(reader)
                    // Null-value mask
                    localMask = localMask and 2.inv()
                }
                2 -> {
                    style = nullableStringAdapter.fromJson(reader)
                    // Null-value mask
                    localMask = localMask and 4.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 are all cleared, so items was assigned a non-null list and
        // the cast holds.
        if (localMask == 0xfffffff8.toInt()) {
            // Non-null value `items` was initialized with `fromJson`.
            return WidgetResponse(
                items = items as List<WidgetItem>,
                template = template,
                style = style
            )
        } else {
            // Each set bit makes the default constructor use that property's default. For example,
            // {} leaves the mask at -1 and gives an empty items list with a null template and
            // style, while {"items":[]} leaves it at 0xfffffffe.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<WidgetResponse> = this.constructorRef ?:
                    WidgetResponse::class.java.getDeclaredConstructor(List::class.java,
                            String::class.java, String::class.java,
                            Integer.TYPE, DefaultConstructorMarker::class.java
                    ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                /* items = */ items,
                /* template = */ template,
                /* style = */ style,
                /* localMask = */ localMask,
                /* localConstructorMarker = */ null)
        }
    }

    /**
     * A null template or style is passed to the nullable adapter, and the writer's serializeNulls
     * setting decides whether it appears in the output.
     */
    override fun toJson(writer: JsonWriter, value_: WidgetResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("items")
        listOfWidgetItemAdapter.toJson(writer, value_.items)
        writer.name("template")
        nullableStringAdapter.toJson(writer, value_.template)
        writer.name("style")
        nullableStringAdapter.toJson(writer, value_.style)
        writer.endObject()
    }
}
