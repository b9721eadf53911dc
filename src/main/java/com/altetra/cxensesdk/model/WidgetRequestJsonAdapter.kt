/*
 * Converts a WidgetRequest to and from a JSON object with the names widgetId, consent, context,
 * user, tag and prnd, using delegate adapters built from the Moshi instance at construction.
 * fromJson accepts the names in any order and skips unknown ones. It records in a bit mask which
 * of the four nullable properties appeared, and that mask chooses between the plain constructor
 * and a cached reflective default-arguments constructor. toJson writes all six names in a fixed
 * order.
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

class WidgetRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WidgetRequest>() {
    /**
     * The index order here is what selectName returns and what the when branches in fromJson match
     * on, so reordering these names would send values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("widgetId", "consent",
            "context", "user", "tag", "prnd")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "widgetId")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "consent")

    private val nullableWidgetContextAdapter: JsonAdapter<WidgetContext?> =
            moshi.adapter(WidgetContext::class.java, emptySet(), "context")

    private val nullableContentUserAdapter: JsonAdapter<ContentUser?> =
            moshi.adapter(ContentUser::class.java, emptySet(), "user")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "tag")

    @Volatile
    private var constructorRef: Constructor<WidgetRequest>? = null

    /**
     * The capacity of 35 is the exact length: 21 characters of prefix, 13 for the type name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("WidgetRequest").append(')') }

    override fun fromJson(reader: JsonReader): WidgetRequest {
        reader.beginObject()
        // All 32 bits start set, and each optional branch below clears its own bit (context 4,
        // user 8, tag 0x10, prnd 0x20); bits 0 and 1 are never cleared.
        var localMask: Int = 0.inv()
        var widgetId: String? = null
        var consent: List<String>? = null
        var context: WidgetContext? = null
        var user: ContentUser? = null
        var tag: String? = null
        var prnd: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here at once, while an absent name is caught only
                // after the loop by missingProperty.
                0 -> widgetId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("widgetId", "widgetId", reader)
                1 -> {
                    consent = listOfStringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("consent", "consent", reader)
                }
                2 -> {
                    // The bit is cleared even when the JSON value is null, so an explicit null is
                    // passed on rather than replaced by a default.
                    context = nullableWidgetContextAdapter.fromJson(reader)
                    // Null-value mask
                    localMask = localMask and 4.inv()
                }
                3 -> {
                    user = nullableContentUserAdapter.fromJson(reader)
                    // Null-value mask
                    localMask = localMask and 8.inv()
                }
                4 -> {
                    tag = nullableStringAdapter.fromJson(reader)
                    // Null-value mask
                    localMask = localMask and 0x10.inv()
                }
                5 -> {
                    prnd = nullableStringAdapter.fromJson(reader)
                    // Null-value mask
                    localMask = localMask and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffc3 equals ~0x3C, the value left once all four optional bits (4+8+0x10+0x20 =
        // 0x3C) have been cleared.
        if (localMask == 0xffffffc3.toInt()) {
            // All optional properties were present, so the primary constructor can be used.
            return WidgetRequest(
                widgetId = widgetId ?: throw Util.missingProperty("widgetId", "widgetId", reader),
                consent = consent ?: throw Util.missingProperty("consent", "consent", reader),
                context = context,
                user = user,
                tag = tag,
                prnd = prnd
            )
        } else {
            // Kotlin's default-arguments constructor substitutes the declared default for each
            // parameter whose mask bit is still set. For example, JSON with only widgetId, consent
            // and context leaves the mask at 0xfffffffb, so user, tag and prnd take their
            // defaults.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<WidgetRequest> = this.constructorRef ?:
                    WidgetRequest::class.java.getDeclaredConstructor(String::class.java,
                            List::class.java, WidgetContext::class.java, ContentUser::class.java,
                            String::class.java, String::class.java,
                            Integer.TYPE, DefaultConstructorMarker::class.java
                    ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                /* widgetId = */ widgetId ?: throw Util.missingProperty("widgetId", "widgetId",
                    reader),
                /* consent = */ consent ?: throw Util.missingProperty("consent", "consent",
                    reader),
                /* context = */ context,
                /* user = */ user,
                /* tag = */ tag,
                /* prnd = */ prnd,
                /* localMask = */ localMask,
                /* localConstructorMarker = */ null)
        }
    }

    /**
     * Every name is written even when its value is null, and the writer's serializeNulls setting
     * decides whether that null reaches the output.
     */
    override fun toJson(writer: JsonWriter, value_: WidgetRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("widgetId")
        stringAdapter.toJson(writer, value_.widgetId)
        writer.name("consent")
        listOfStringAdapter.toJson(writer, value_.consent)
        writer.name("context")
        nullableWidgetContextAdapter.toJson(writer, value_.context)
        writer.name("user")
        nullableContentUserAdapter.toJson(writer, value_.user)
        writer.name("tag")
        nullableStringAdapter.toJson(writer, value_.tag)
        writer.name("prnd")
        nullableStringAdapter.toJson(writer, value_.prnd)
        writer.endObject()
    }
}
