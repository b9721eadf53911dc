/*
 * Moshi adapter for HashedAccountIdResponse as a JSON object with one optional key. fromJson
 * ignores unknown keys and keeps the last value seen for hashedAccountId, so a missing key and an
 * explicit null both give a null id. toJson always writes that one key back.
 */
package be.pellatix.lfvp.profile.domain

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HashedAccountIdResponseJsonAdapter (moshi : Moshi) : com.squareup.moshi.JsonAdapter<HashedAccountIdResponse>() {
    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?>
    private val options: JsonReader.Options = JsonReader.Options.of("hashedAccountId")

    /**
     * The string delegate is resolved from Moshi once, at construction, and reused for every read
     * and write.
     */
    init {
        val types: Set<Annotation> = emptySet()
        nullableStringAdapter = moshi.adapter(String::class.java, types, "hashedAccountId")
    }

    override fun fromJson(reader: JsonReader): HashedAccountIdResponse {
        var hashedAccountId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> hashedAccountId = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return HashedAccountIdResponse(hashedAccountId)
    }

    override fun toJson(writer: JsonWriter, value_: HashedAccountIdResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key is always written. A null id shows up as JSON null only if the writer serializes
        // nulls, and otherwise the object comes out empty.
        writer.beginObject()
        writer.name("hashedAccountId")
        nullableStringAdapter.toJson(writer, value_.hashedAccountId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HashedAccountIdResponse)"
}
