/*
 * Reads and writes LiveTargetResponse as a JSON object of id, seoKey and type using Moshi.
 * fromJson matches keys against a three-name options table and keeps a mask in which a cleared bit
 * 2 records that type was read. It then picks either the plain constructor or a defaults
 * constructor found by reflection. toJson emits the three fields in a fixed order.
 */
package be.pellatix.lfvp.network.domain.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import q20.d_2

class LiveTargetResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LiveTargetResponse>() {

    @Volatile
    private var constructorRef: Constructor<LiveTargetResponse>? = null
    /**
     * Each name's index in this list is the branch number it takes in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "seoKey", "type")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): LiveTargetResponse {
        var id: String? = null
        var seoKey: String? = null
        var type: String? = null
        // Starts with all bits set, and only bit 2, for the third parameter type, is ever cleared.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> seoKey = nullableStringAdapter.fromJson(reader)
                2 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw d_2.m("type", "type", reader)
                    // Bit 2 set means "type" still takes its default value
                    mask = mask and 0x4.inv()
                }
                -1 -> {
                    // Unrecognised keys are skipped together with their values, so they are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: after type is read, -1 and 0x4.inv() gives -5, which matches this test. A
        // missing type leaves -1 and goes to the reflective path.
        if (mask == 0x4.inv()) {
            return LiveTargetResponse(
                id,
                seoKey,
                type = type as String
            )
        }
        // Some values are missing, so the defaults constructor fills them in
        val constructor = constructorRef ?: LiveTargetResponse::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            d_2.c
        ).also { constructorRef = it }
        // type arrives as null with mask -1, so the defaults constructor supplies LIVE.
        return constructor.newInstance(id, seoKey, type, mask, null)
    }

    /**
     * A null value is rejected up front, so writing starts only for a real object.
     */
    override fun toJson(writer: JsonWriter, value: LiveTargetResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("seoKey")
        nullableStringAdapter.toJson(writer, value.seoKey)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LiveTargetResponse)"
    }
}
