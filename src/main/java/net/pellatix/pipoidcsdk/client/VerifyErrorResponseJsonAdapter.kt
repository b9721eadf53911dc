/*
 * Converts VerifyErrorResponse to and from a JSON object whose only known key is errorCode,
 * spelled the same in JSON and Kotlin. fromJson reads every name, keeps errorCode, drops the rest
 * and then requires it; toJson writes the single key.
 */
package net.pellatix.pipoidcsdk.client

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerifyErrorResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VerifyErrorResponse>() {
    /**
     * A key such as error_code does not match this exact name, so it is skipped, and the object
     * then fails as missing errorCode.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("errorCode")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "errorCode"
        )

    override fun fromJson(reader: JsonReader): VerifyErrorResponse {
        var errorCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    errorCode =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "errorCode",
                            "errorCode",
                            reader
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The inputs {} and {"errorCode":"x","errorCode":"y"} differ here: the first throws
        // missingProperty, while the second yields y because later values overwrite earlier ones.
        return VerifyErrorResponse(
            errorCode = errorCode
                ?: throw Util.missingProperty("errorCode", "errorCode", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: VerifyErrorResponse?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorCode")
        stringAdapter.toJson(writer, value.errorCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VerifyErrorResponse)"
}
