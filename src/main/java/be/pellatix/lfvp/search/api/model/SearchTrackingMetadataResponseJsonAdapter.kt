/*
 * Converts SearchTrackingMetadataResponse to and from JSON with Moshi, using one nullable string
 * adapter for all three properties. fromJson records in a bit mask which keys appeared. It calls
 * the plain constructor only when all three did, and otherwise uses a defaults constructor found
 * by reflection and cached in constructorRef. toJson writes the three properties in a fixed order.
 */
package be.pellatix.lfvp.search.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SearchTrackingMetadataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SearchTrackingMetadataResponse>() {
    /**
     * The order fixes the selectName indexes 0 to 2, and with them the mask bits 0x1, 0x2 and 0x4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("requestId", "abGroup", "provider")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "requestId")

    /**
     * Looked up by the first parse that lacks a key and reused afterwards; Volatile makes the
     * reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<SearchTrackingMetadataResponse>? = null

    override fun fromJson(reader: JsonReader): SearchTrackingMetadataResponse {
        val localConstructorRef = constructorRef
        var requestId: String? = null
        var abGroup: String? = null
        var provider: String? = null
        reader.beginObject()
        // Each key that appears clears its bit even when its value is null, so an explicit null
        // overrides the default.
        var localMask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values instead of failing the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    requestId = nullableStringAdapter.fromJson(reader)

                    localMask = localMask and 0x00000001.inv()
                }
                1 -> {
                    abGroup = nullableStringAdapter.fromJson(reader)

                    localMask = localMask and 0x00000002.inv()
                }
                2 -> {
                    provider = nullableStringAdapter.fromJson(reader)

                    localMask = localMask and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // -1 with its three low bits cleared is -8, which means every key was present.
        return if (localMask == -8) {
            // All parameters with defaults are set, invoke the constructor directly
            SearchTrackingMetadataResponse(
                    requestId = requestId,
                    abGroup = abGroup,
                    provider = provider
            )
        } else {
            // Reflection with default masks
            @Suppress("UNCHECKED_CAST")
            val localNonNullConstructor = localConstructorRef
                    ?: SearchTrackingMetadataResponse::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // For example, JSON with only requestId leaves the mask at -2, so abGroup and provider
            // take their defaults while requestId keeps the parsed value.
            localNonNullConstructor.newInstance(
                    requestId,
                    abGroup,
                    provider,
                    localMask,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SearchTrackingMetadataResponse?) {
        // A null value is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requestId")
        nullableStringAdapter.toJson(writer, value_.requestId)
        writer.name("abGroup")
        nullableStringAdapter.toJson(writer, value_.abGroup)
        writer.name("provider")
        nullableStringAdapter.toJson(writer, value_.provider)
        writer.endObject()
    }

    /**
     * 52 is the exact length of the text built below.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("SearchTrackingMetadataResponse").append(')')
    }
}
