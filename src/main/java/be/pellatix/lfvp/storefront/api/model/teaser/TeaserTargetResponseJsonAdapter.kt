/*
 * Converts TeaserTargetResponse objects to and from JSON with Moshi and applies the data class's
 * Kotlin default values. While reading, each key that has a default clears one bit in an int mask.
 * After the object ends, the mask decides whether the public constructor can be called directly or
 * a reflective default-argument constructor must fill the gaps. That reflective constructor is
 * looked up at most once per thread race and is then cached in a volatile field shared across
 * calls. Only type is required; id may be absent but not null, and the other four strings accept
 * null.
 */
package be.pellatix.lfvp.storefront.api.model.teaser

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TeaserTargetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TeaserTargetResponse>() {
    /**
     * The index of each key here equals the bit it clears in mask0, so seoKey at index 2 clears
     * bit 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "seoKey",
        "programId", "programName", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * A separate nullable delegate lets seoKey, programId, programName and name hold a JSON null
     * instead of failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "seoKey")

    /**
     * This field is volatile so that a constructor stored by one thread is visible to the others;
     * concurrent first calls only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TeaserTargetResponse>? = null

    override fun fromJson(reader: JsonReader): TeaserTargetResponse {
        // A cleared bit marks a parameter with a default value that was read from the JSON.
        var mask0 = -1
        var id: String? = null
        var type: String? = null
        var seoKey: String? = null
        var programId: String? = null
        var programName: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("id", "id", reader)
                    // id is non-nullable, so its bit is cleared only after a non-null value has
                    // passed the null check.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                // type has no default, so it owns no bit, and bit 1 stays set in every case.
                1 -> type = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("type", "type", reader)
                2 -> {
                    // An explicit null still clears the bit, because the parsed null replaces the
                    // default, which is also null.
                    seoKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    programId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    programName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -62 is -1 with bits 0, 2, 3, 4 and 5 cleared (1+4+8+16+32 = 61), meaning every defaulted
        // key was present; in that case the cast of id cannot fail.
        if (mask0 == -62) {
            // All parameters with defaults are set, invoke the constructor directly
            return TeaserTargetResponse(
                id = id as String,
                type = type ?: throw Util.missingProperty("type", "type", reader),
                seoKey = seoKey,
                programId = programId,
                programName = programName,
                name = name
            )
        } else {
            // Let the synthetic default constructor fill in the missing values
            val localConstructor: Constructor<TeaserTargetResponse> = this.constructorRef
                ?: TeaserTargetResponse::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the constructor which arguments to replace with defaults. For
            // example, {"type":"LIVE","seoKey":"k"} leaves bits 0, 3, 4 and 5 set, so id becomes
            // "" and the other three strings become null. The trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(
                id,
                type ?: throw Util.missingProperty("type", "type", reader),
                seoKey,
                programId,
                programName,
                name,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TeaserTargetResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six keys are always written, and a null optional string comes out as JSON null
        // rather than being omitted.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("seoKey")
        nullableStringAdapter.toJson(writer, value_.seoKey)
        writer.name("programId")
        nullableStringAdapter.toJson(writer, value_.programId)
        writer.name("programName")
        nullableStringAdapter.toJson(writer, value_.programName)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("TeaserTargetResponse").append(')')
    }
}
