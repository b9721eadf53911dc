/*
 * Converts HashedAccountIdResponse to and from JSON with Moshi. fromJson reads the single
 * hashedAccountId key through a nullable String adapter and skips every other key, so an empty
 * object yields a response with a null id. toJson always writes that one key.
 */
package be.pellatix.vtmgo.profile.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class HashedAccountIdResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HashedAccountIdResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("hashedAccountId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "hashedAccountId")

  public override fun fromJson(reader: JsonReader): HashedAccountIdResponse {
    var hashedAccountId0: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No missing-property check follows, since both an explicit null and an absent key map to
        // null.
        0 -> hashedAccountId0 = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HashedAccountIdResponse(
        hashedAccountId = hashedAccountId0
    )
  }

  public override fun toJson(writer: JsonWriter, value_: HashedAccountIdResponse?) {
    // Only a non-null value is accepted; wrapping this adapter with nullSafe lets callers write
    // null.
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hashedAccountId")
    nullableStringAdapter.toJson(writer, value_.hashedAccountId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("HashedAccountIdResponse").append(')') }
}
