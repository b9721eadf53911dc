/*
 * Reads and writes LogoutResponse.Success as a JSON object with no known fields.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class LogoutResponse_SuccessJsonAdapter : JsonAdapter<LogoutResponse.Success> {
  private val options: JsonReader.Options

  public constructor(moshi: Moshi){
    // With no names listed, selectName yields -1 for every key, so all content is skipped.
    this.options = JsonReader.Options.of()
  }

  public override fun fromJson(reader: JsonReader): LogoutResponse.Success {
    // The body must still be a JSON object; any other value fails at beginObject.
    reader.beginObject()
    while (reader.hasNext()) {
      val index = reader.selectName(this.options)
      when (index) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LogoutResponse.Success(
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LogoutResponse.Success?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output is always an empty object.
    writer.beginObject()
    writer.endObject()
  }

  /**
   * Capacity 44 is the exact length: 21 + 22 + 1 characters.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("LogoutResponse.Success").append(')') }
}
