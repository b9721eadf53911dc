/*
 * Maps a VerifyResult.Failure.VerificationUnknownException to and from a JSON object holding
 * "message" and "exception". While reading, "message" must be a non-null string and "exception"
 * may be null or absent. Other names are skipped. The result is built after endObject, and toJson
 * writes the same two names back in a fixed order.
 */
package net.pellatix.pipoidcsdk.client

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class VerifyResult_Failure_VerificationUnknownExceptionJsonAdapter(moshi: Moshi) :
    JsonAdapter<VerifyResult.Failure.VerificationUnknownException>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "exception")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val nullableExceptionAdapter: JsonAdapter<Exception?> =
      moshi.adapter(Exception::class.java, emptySet(), "exception")

  public override fun fromJson(reader: JsonReader): VerifyResult.Failure.VerificationUnknownException {
    var message: String? = null
    var exception: Exception? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)

        1 -> exception = nullableExceptionAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "message" never appeared, missingProperty is thrown; if it appeared as null,
    // unexpectedNull was already thrown inside the loop.
    return VerifyResult.Failure.VerificationUnknownException(
        message = message ?: throw Util.missingProperty("message", "message", reader),
        exception = exception
    )
  }

  public override fun toJson(writer: JsonWriter, value_: VerifyResult.Failure.VerificationUnknownException?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)

    writer.name("exception")
    nullableExceptionAdapter.toJson(writer, value_.exception)

    writer.endObject()
  }

  /**
   * 71 is the exact length: the 21-character prefix, the 49-character type name and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(71) {
      append("GeneratedJsonAdapter(").append("VerifyResult.Failure.VerificationUnknownException").append(')')
  }
}
