/*
 * Converts JwtData to and from JSON with Moshi. Reading walks one object, keeps only the "exp"
 * name chosen through prebuilt options, and skips every other key. A missing or null exp throws.
 * Writing emits an object with the single exp key, and a null value is rejected.
 */
package net.pellatix.popcorn.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JwtTokenExpiryParser_JwtDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<JwtTokenExpiryParser.JwtData>() {

    /**
     * selectName returns 0 for "exp" and -1 for any name not in these options.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("exp")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "exp")

    override fun toString(): String = "GeneratedJsonAdapter(" + "JwtTokenExpiryParser.JwtData" + ")"

    override fun fromJson(reader: JsonReader): JwtTokenExpiryParser.JwtData? {
        reader.beginObject()
        var exp: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for exp fails here instead of leaving exp unset.
                    exp = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("exp", "exp", reader)
                }
                -1 -> {
                    // Unknown claims are discarded, name and value together, so the reader stays
                    // aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If exp never appeared, missingProperty is thrown with the reader's path.
        return JwtTokenExpiryParser.JwtData(
            exp = exp ?: throw Util.missingProperty("exp", "exp", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: JwtTokenExpiryParser.JwtData?) {
        // Null values are only handled when the adapter is wrapped with nullSafe.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("exp")
        longAdapter.toJson(writer, value_.exp)
        writer.endObject()
    }
}
