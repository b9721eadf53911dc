/*
 * Converts a VerifyResult.Success to and from a JSON object with one required string,
 * "pipLoginToken". Reading skips any other names. It fails if the token is null or never appears.
 * Writing emits that one name and nothing else.
 */
package net.pellatix.pipoidcsdk.client

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class VerifyResult_SuccessJsonAdapter(moshi: Moshi) : JsonAdapter<VerifyResult.Success>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pipLoginToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pipLoginToken")

  public override fun fromJson(reader: JsonReader): VerifyResult.Success {
    var pipLoginToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Explicit null is rejected at once; a repeated "pipLoginToken" overwrites the earlier
        // value.
        0 -> pipLoginToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pipLoginToken",
            "pipLoginToken", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only after the whole object is read, so a missing token is reported with the
    // reader's path at the object's end.
    return VerifyResult.Success(
        pipLoginToken = pipLoginToken ?: throw Util.missingProperty("pipLoginToken", "pipLoginToken",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: VerifyResult.Success?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pipLoginToken")
    stringAdapter.toJson(writer, value_.pipLoginToken)

    writer.endObject()
  }

  /**
   * 42 is the exact output length: 21 for the prefix, 20 for "VerifyResult.Success" and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("VerifyResult.Success").append(')')
  }
}
