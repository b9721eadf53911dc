/*
 * Reads and writes EpisodeTeaserTargetResponse as a JSON object with the keys id, name, programId,
 * programName and type. fromJson collects known keys into locals, skips unknown ones and records
 * in mask whether type was read. With type present it calls the plain constructor; otherwise it
 * calls the reflective defaults constructor, cached in constructorRef, so type takes its declared
 * default. toJson writes all five keys in a fixed order.
 */
package be.pellatix.lfvp.videoplayer.recommendations.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import q20.d_2
import w20.y0_2

public class EpisodeTeaserTargetResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<EpisodeTeaserTargetResponse>() {
    /**
     * Each name's position here is the index selectName returns, so reordering these strings must
     * be matched in the when branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "programId",
            "programName", "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            y0_2.d(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, y0_2.d(),
            "type")

    @Volatile
    private var constructorRef: Constructor<EpisodeTeaserTargetResponse>? = null

    /**
     * The capacity 49 is the exact length: 21 for GeneratedJsonAdapter(, 27 for the class name and
     * 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("EpisodeTeaserTargetResponse").append(')') }

    public override fun fromJson(reader: JsonReader): EpisodeTeaserTargetResponse {
        var id: String? = null
        var name: String? = null
        var programId: String? = null
        var programName: String? = null
        var type: String? = null
        // Starts with every bit set; clearing bit 4, the fifth constructor parameter type, marks
        // that type was read. Example: -1 and 0xffffffef gives 0xffffffef, so mask equals that
        // value only when type appeared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and a missing key leaves its local
                // null.
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> programId = nullableStringAdapter.fromJson(reader)
                3 -> programName = nullableStringAdapter.fromJson(reader)
                4 -> {
                    // An explicit JSON null for type ends parsing by throwing the result of d_2.m
                    // instead of falling back to the default.
                    type = stringAdapter.fromJson(reader) ?: throw d_2.m("type",
                            "type", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == 0xffffffef.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return EpisodeTeaserTargetResponse(
                id = id,
                name = name,
                programId = programId,
                programName = programName,
                type = type as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            var localConstructor = this.constructorRef
            // The constructor is looked up on first need and kept in constructorRef so later
            // parses skip the reflective lookup; @Volatile makes the stored reference visible to
            // other threads.
            if (localConstructor == null) {
                localConstructor =
                    EpisodeTeaserTargetResponse::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, d_2.c).also {
                    this.constructorRef = it
                }
            }
            // With bit 4 still set in mask, the defaults constructor ignores the null passed for
            // type and uses "EPISODE".
            return localConstructor.newInstance(
                /* id = */ id,
                /* name = */ name,
                /* programId = */ programId,
                /* programName = */ programName,
                /* type = */ type,
                /* mask = */ mask,
                /* DefaultConstructorMarker = */ null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: EpisodeTeaserTargetResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("programId")
        nullableStringAdapter.toJson(writer, value_.programId)
        writer.name("programName")
        nullableStringAdapter.toJson(writer, value_.programName)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
