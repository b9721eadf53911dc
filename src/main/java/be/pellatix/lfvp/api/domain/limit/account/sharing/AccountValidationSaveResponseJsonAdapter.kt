/*
 * Reads and writes AccountValidationSaveResponse as a JSON object with a single success boolean.
 * It throws when the field is null or absent on read, and when the value to write is null.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountValidationSaveResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AccountValidationSaveResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("success")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "success")

    override fun fromJson(reader: JsonReader): AccountValidationSaveResponse {
        var success: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for success and -1 for any other name. For
            // {"success":true,"extra":1}, the extra entry is skipped and success becomes true. If
            // the success key repeats, the last value is kept.
            when (reader.selectName(options)) {
                0 -> {
                    success = booleanAdapter.fromJson(reader)
                    if (success == null) {
                        throw Util.unexpectedNull("success", "success", reader)
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An empty object {} reaches this point with success still null and throws
        // missingProperty, while an explicit JSON null has already thrown inside the loop.
        return AccountValidationSaveResponse(
            success =
                if (success == null) {
                    throw Util.missingProperty("success", "success", reader)
                } else {
                    success
                },
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: AccountValidationSaveResponse?,
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AccountValidationSaveResponse)"
}
