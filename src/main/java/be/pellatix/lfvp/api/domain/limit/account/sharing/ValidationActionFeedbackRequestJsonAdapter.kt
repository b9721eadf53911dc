/*
 * Moshi adapter that reads and writes ValidationActionFeedbackRequest as a JSON object with the
 * single string field action.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ValidationActionFeedbackRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ValidationActionFeedbackRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("action")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "action")

  public override fun toString(): String = "GeneratedJsonAdapter(ValidationActionFeedbackRequest)"

  public override fun fromJson(reader: JsonReader): ValidationActionFeedbackRequest {
    var action: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for action and -1 for any other name, which is skipped with its value;
      // if action appears twice, the last one is kept.
      when (reader.selectName(options)) {
        0 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing action throws only after the whole object has been read; an explicit JSON null has
    // already thrown inside the loop.
    return ValidationActionFeedbackRequest(action = action ?: throw Util.missingProperty("action", "action", reader))
  }

  public override fun toJson(writer: JsonWriter, value_: ValidationActionFeedbackRequest?): Unit {
    // Null values are refused here; wrapping the adapter with nullSafe() lets it write them.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    stringAdapter.toJson(writer, value_.action)
    writer.endObject()
  }
}
