/*
 * Converts LiveTargetResponse to and from a JSON object keyed id, seoKey and type. Names are
 * matched by index against a fixed options list, and unknown ones are skipped with their values.
 * Only type is tracked in a mask, because it alone has a default. With type present the plain
 * constructor is used; without it, a cached constructor found by reflection receives the mask so
 * that Kotlin fills in LIVE.
 */
package be.pellatix.lfvp.playable.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as AdapterUtil

@Suppress("DEPRECATION")
class LiveTargetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LiveTargetResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "seoKey", "type")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<LiveTargetResponse>? = null

    override fun fromJson(reader: JsonReader): LiveTargetResponse {
        reader.beginObject()
        var id: String? = null
        var seoKey: String? = null
        var type: String? = null
        // Reading type clears bit 2, matching its third place among the constructor parameters;
        // any other mask value means type was absent.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    seoKey = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    // An explicit JSON null for type fails with an unexpected-null error naming
                    // the type key rather than falling back to the default.
                    type = stringAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull(
                        "type",
                        "type", reader
                    )
                    mask0 = 0xfffffffb.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffb.toInt()) {
            return LiveTargetResponse(id, seoKey, type as String)
        } else {
            val localConstructor: Constructor<LiveTargetResponse> =
                this.constructorRef ?: LiveTargetResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    AdapterUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Example: {"seoKey":"x"} arrives here with mask -1, which yields id null, seoKey x
            // and type LIVE.
            return localConstructor.newInstance(id, seoKey, type, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: LiveTargetResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("seoKey")
        nullableStringAdapter.toJson(writer, value_.seoKey)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * Capacity 40 equals 21 + 18 + 1, the length of the appended text.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("LiveTargetResponse").append(')')
    }
}
