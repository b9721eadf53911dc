/*
 * Converts a VerifyResult.Failure.VerificationTokenExpiredException to and from a JSON object with
 * a required string "message" and an optional "exception". Reading walks the object's names once,
 * keeps each known value in a local and skips the rest, then builds the instance after the closing
 * brace. Writing emits both names in a fixed order.
 */
package net.pellatix.pipoidcsdk.client

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class VerifyResult_Failure_VerificationTokenExpiredExceptionJsonAdapter(moshi: Moshi) :
    JsonAdapter<VerifyResult.Failure.VerificationTokenExpiredException>() {
  /**
   * Indexes follow this order: "message" is 0 and "exception" is 1, matching the branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "exception")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val nullableExceptionAdapter: JsonAdapter<Exception?> =
      moshi.adapter(Exception::class.java, emptySet(), "exception")

  public override fun fromJson(reader: JsonReader): VerifyResult.Failure.VerificationTokenExpiredException {
    var message: String? = null
    var exception: Exception? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, while an absent name fails later in the constructor
        // call; a repeated name keeps its last value.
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
    return VerifyResult.Failure.VerificationTokenExpiredException(
        message = message ?: throw Util.missingProperty("message", "message", reader),
        exception = exception
    )
  }

  public override fun toJson(writer: JsonWriter, value_: VerifyResult.Failure.VerificationTokenExpiredException?) {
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
   * The capacity 76 is the exact output length: 21 for the prefix, 54 for the type name and 1 for
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(76) {
      append("GeneratedJsonAdapter(").append("VerifyResult.Failure.VerificationTokenExpiredException").append(')')
  }
}
