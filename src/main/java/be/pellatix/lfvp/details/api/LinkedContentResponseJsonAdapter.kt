/*
 * Moshi adapter that turns LinkedContentResponse into JSON and back. fromJson reads each known key
 * into a local and keeps a bit mask of which defaulted keys (description, blockedFor) were
 * present. If both are present it calls the primary constructor. Otherwise it calls a reflective
 * constructor that applies the Kotlin defaults for the masked parameters. title and target must be
 * present and non-null, while imageUrl may be null or missing; toJson writes all five keys in
 * declaration order.
 */
package be.pellatix.lfvp.details.api

import be.pellatix.lfvp.network.response.TargetResponse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class LinkedContentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LinkedContentResponse>() {
    /**
     * The order of the names fixes the selectName indices 0 to 4 used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "target",
        "imageUrl",
        "description",
        "blockedFor"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    private val targetResponseAdapter: JsonAdapter<TargetResponse> = moshi.adapter(
        TargetResponse::class.java,
        emptySet(),
        "target"
    )

    /**
     * Shared by imageUrl, description and blockedFor; its results are not null-checked, so a JSON
     * null is kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "imageUrl"
    )

    /**
     * Holds the reflective defaults constructor after its first lookup, so later parses reuse it.
     */
    @Volatile
    private var constructorRef: Constructor<LinkedContentResponse>? = null

    override fun fromJson(reader: JsonReader): LinkedContentResponse {
        var title: String? = null
        var target: TargetResponse? = null
        var imageUrl: String? = null
        var description: String? = null
        var blockedFor: String? = null
        // Starts with every bit set. Bit i stands for constructor parameter i, and a set bit tells
        // the defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> target = targetResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("target", "target", reader)
                2 -> imageUrl = nullableStringAdapter.fromJson(reader)
                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    // Clears bit 3 (0x8), which belongs to the description parameter, so its
                    // parsed value, even null, is used instead of the default.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    blockedFor = nullableStringAdapter.fromJson(reader)
                    // Clears bit 4 (0x10), which belongs to the blockedFor parameter.
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All defaulted properties were present: call the primary constructor directly
        return if (mask0 == -25) {
            LinkedContentResponse(
                title = title ?: throw Util.missingProperty("title", "title",
                    reader),
                target = target ?: throw Util.missingProperty("target", "target",
                    reader),
                imageUrl = imageUrl,
                description = description,
                blockedFor = blockedFor
            )
        } else {
            // Example: if only description was sent, mask0 = -1 & ~8 = -9 and bit 4 stays set, so
            // blockedFor takes its default. -25 is reached only when both bits 3 and 4 are
            // cleared.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: LinkedContentResponse::class.java.getDeclaredConstructor(String::class.java,
                TargetResponse::class.java,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
            // The trailing null fills the constructor's marker parameter. imageUrl has no default,
            // so it is passed as read, and is null when absent.
            localConstructor.newInstance(
                title ?: throw Util.missingProperty("title", "title", reader),
                target ?: throw Util.missingProperty("target", "target", reader),
                imageUrl,
                description,
                blockedFor,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LinkedContentResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("target")
        targetResponseAdapter.toJson(writer, value.target)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("blockedFor")
        nullableStringAdapter.toJson(writer, value.blockedFor)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LinkedContentResponse)"
}
