/*
 * Reads and writes MovieTeaserTargetResponse as a JSON object with the keys id, name and type.
 * fromJson fills locals from known keys, skips unknown ones and clears a bit in mask when type is
 * read. It then uses the plain constructor when type was present, or the reflective defaults
 * constructor, cached in constructorRef, when it was absent. toJson writes the three keys in a
 * fixed order.
 */
package be.pellatix.lfvp.videoplayer.recommendations.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import q20.d_2
import w20.y0_2

public class MovieTeaserTargetResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<MovieTeaserTargetResponse>() {
    /**
     * The index selectName returns is a name's position here, so the when branches in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            y0_2.d(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, y0_2.d(),
            "type")

    @Volatile
    private var constructorRef: Constructor<MovieTeaserTargetResponse>? = null

    /**
     * The capacity 47 is the exact length: 21 for GeneratedJsonAdapter(, 25 for the class name and
     * 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("MovieTeaserTargetResponse").append(')') }

    public override fun fromJson(reader: JsonReader): MovieTeaserTargetResponse {
        var id: String? = null
        var name: String? = null
        var type: String? = null
        // Bit 2 stands for type, the third constructor parameter. Example: -1 and 0xfffffffb gives
        // 0xfffffffb, the value tested after the loop.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> {
                    // A JSON null for type throws the result of d_2.m rather than leaving the
                    // default in place.
                    type = stringAdapter.fromJson(reader) ?: throw d_2.m("type",
                            "type", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == 0xfffffffb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return MovieTeaserTargetResponse(
                id = id,
                name = name,
                type = type as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            var localConstructor = this.constructorRef
            // The cached constructor is reused on later parses so the reflective lookup runs only
            // while constructorRef is still null.
            if (localConstructor == null) {
                localConstructor =
                    MovieTeaserTargetResponse::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        d_2.c).also { this.constructorRef = it }
            }
            // With bit 2 still set, the defaults constructor replaces the null type with "MOVIE".
            return localConstructor.newInstance(
                /* id = */ id,
                /* name = */ name,
                /* type = */ type,
                /* mask = */ mask,
                /* DefaultConstructorMarker = */ null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: MovieTeaserTargetResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
