/*
 * Reads and writes OkAccountValidationResponse as a JSON object whose only known key is type.
 * fromJson skips every other key and rejects an explicit null at once. After the object closes, it
 * throws if type never appeared, and a repeated type keeps its last value. toJson writes exactly
 * one type entry and refuses a null value.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OkAccountValidationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<OkAccountValidationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * A capacity of 49 equals 21 prefix characters, 27 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("OkAccountValidationResponse").append(')') }

  public override fun fromJson(reader: JsonReader): OkAccountValidationResponse {
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OkAccountValidationResponse(
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OkAccountValidationResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
