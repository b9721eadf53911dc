/*
 * Reads and writes a VerifyResult.Failure.VerificationTokenInvalidException as a JSON object with
 * a required string "message" and a nullable "exception". fromJson gathers values by name in any
 * order, ignores unknown names, and creates the instance only once the object is fully consumed.
 * toJson always writes "message" first, then "exception".
 */
package net.pellatix.pipoidcsdk.client

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class VerifyResult_Failure_VerificationTokenInvalidExceptionJsonAdapter(moshi: Moshi) :
    JsonAdapter<VerifyResult.Failure.VerificationTokenInvalidException>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "exception")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val nullableExceptionAdapter: JsonAdapter<Exception?> =
      moshi.adapter(Exception::class.java, emptySet(), "exception")

  public override fun fromJson(reader: JsonReader): VerifyResult.Failure.VerificationTokenInvalidException {
    var message: String? = null
    var exception: Exception? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)

        // A JSON null here is allowed and leaves exception as null, the same as when the name is
        // absent.
        1 -> exception = nullableExceptionAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence of "message" is checked only at this point, so a missing name is reported after
    // endObject, using the reader's position.
    return VerifyResult.Failure.VerificationTokenInvalidException(
        message = message ?: throw Util.missingProperty("message", "message", reader),
        exception = exception
    )
  }

  public override fun toJson(writer: JsonWriter, value_: VerifyResult.Failure.VerificationTokenInvalidException?) {
    // Null input is rejected rather than written as JSON null; the message directs callers to wrap
    // the adapter with nullSafe() for that.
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

  public override fun toString(): String = buildString(76) {
      append("GeneratedJsonAdapter(").append("VerifyResult.Failure.VerificationTokenInvalidException").append(')')
  }
}
