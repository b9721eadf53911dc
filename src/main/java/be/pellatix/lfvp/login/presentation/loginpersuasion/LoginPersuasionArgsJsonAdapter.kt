/*
 * Reads and writes LoginPersuasionArgs as a JSON object with a single contextUrl key. fromJson
 * walks the object's names and reads contextUrl through a nullable String adapter. It skips
 * unknown names and records in a bit mask whether the key was seen, while toJson writes the one
 * property back. When the key is missing, the object is built through a constructor found by
 * reflection that takes the mask, so the Kotlin default applies; that constructor is looked up
 * once and cached.
 */
package be.pellatix.lfvp.login.presentation.loginpersuasion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as AdapterUtil

class LoginPersuasionArgsJsonAdapter(moshi: Moshi) : JsonAdapter<LoginPersuasionArgs>() {
    private val options: JsonReader.Options = JsonReader.Options.of("contextUrl")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "contextUrl")

    @Volatile
    private var constructorRef: Constructor<LoginPersuasionArgs>? = null

    override fun fromJson(reader: JsonReader): LoginPersuasionArgs {
        reader.beginObject()
        var contextUrl: String? = null
        // All bits set means every defaulted parameter is still missing; clearing bit 0 marks
        // contextUrl as supplied.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    contextUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = 0xfffffffe.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {} leaves the mask at -1 and takes the reflective path, which gives contextUrl
        // its default.
        if (mask0 == 0xfffffffe.toInt()) {
            return LoginPersuasionArgs(contextUrl)
        } else {
            val localConstructor: Constructor<LoginPersuasionArgs> =
                this.constructorRef ?: LoginPersuasionArgs::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaPrimitiveType,
                    AdapterUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(contextUrl, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: LoginPersuasionArgs?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("contextUrl")
        nullableStringAdapter.toJson(writer, value_.contextUrl)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact length of the appended text: 21 + 19 + 1 characters.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("LoginPersuasionArgs").append(')')
    }
}
