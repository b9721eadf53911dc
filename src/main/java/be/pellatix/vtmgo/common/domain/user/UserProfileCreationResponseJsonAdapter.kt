/*
 * Reads and writes UserProfileCreationResponse as a JSON object that holds only the string key id.
 * fromJson skips every other key and value, and if the key repeats it keeps the last id seen. It
 * throws when id is JSON null or never appears. toJson writes the single id field and refuses a
 * null value.
 */
package be.pellatix.vtmgo.common.domain.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserProfileCreationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserProfileCreationResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    override fun fromJson(reader: JsonReader): UserProfileCreationResponse {
        var id: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Example: {"id":"abc","extra":1} yields id "abc", while {"extra":1} reaches the
                // missingProperty throw after endObject.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserProfileCreationResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: UserProfileCreationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserProfileCreationResponse)"
    }
}
