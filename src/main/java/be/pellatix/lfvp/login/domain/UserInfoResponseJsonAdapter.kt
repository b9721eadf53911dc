/*
 * Turns UserInfoResponse to and from JSON. One nullable string adapter serves all four keys, so
 * fromJson never throws for a missing or null field. It also skips unknown keys and accepts keys
 * in any order. toJson writes birthDate, gender, firstName and email in that fixed order.
 */
package be.pellatix.lfvp.login.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserInfoResponse>() {
    /**
     * Index 0 to 3 from selectName picks which local variable below gets the value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("birthDate", "gender",
        "firstName", "email")

    /**
     * The same adapter instance is reused for all four keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "birthDate")

    override
            fun toString(): String = "GeneratedJsonAdapter(${"UserInfoResponse"})"

    override fun fromJson(reader: JsonReader): UserInfoResponse? {
        var birthDate: String? = null
        var gender: String? = null
        var firstName: String? = null
        var email: String? = null
        reader.beginObject()
        // If a key repeats, a later value overwrites an earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> birthDate = nullableStringAdapter.fromJson(reader)
                1 -> gender = nullableStringAdapter.fromJson(reader)
                2 -> firstName = nullableStringAdapter.fromJson(reader)
                3 -> email = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and the value keeps the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"email":null,"x":1}, x is skipped, and every field comes back null.
        return UserInfoResponse(
            birthDate = birthDate,
            gender = gender,
            firstName = firstName,
            email = email
        )
    }

    override fun toJson(writer: JsonWriter, value: UserInfoResponse?) {
        // A null value throws instead of writing JSON null, so callers need nullSafe() to write
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("birthDate")
        nullableStringAdapter.toJson(writer, value.birthDate)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value.gender)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.endObject()
    }
}
