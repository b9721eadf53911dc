/*
 * Converts a DPGNotificationConsentQuestion to and from a JSON object holding two required
 * strings, consentQuestionId and question. fromJson fills locals while walking the keys and
 * skipping unknown ones, then checks that both were present. toJson emits the two keys in that
 * order through the same string adapter.
 */
package be.pellatix.lfvp.push.dpg.internal.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
public class DPGNotificationConsentQuestionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DPGNotificationConsentQuestion>() {
  /**
   * Index 0 is consentQuestionId and index 1 is question, as the when in fromJson expects.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("consentQuestionId", "question")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "consentQuestionId")

  /**
   * The capacity is 52: 21 prefix characters, 30 for the class name and 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("DPGNotificationConsentQuestion").append(')') }

  public override fun fromJson(reader: JsonReader): DPGNotificationConsentQuestion {
    var consentQuestionId: String? = null
    var question: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A present but null value throws immediately, before any later keys are read.
        0 -> consentQuestionId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("consentQuestionId", "consentQuestionId", reader)
        1 -> question = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("question",
            "question", reader)
      }
    }
    reader.endObject()
    // For the input {"question":"q"}, the loop sets only question, so construction fails with
    // missingProperty for consentQuestionId.
    return DPGNotificationConsentQuestion(
        consentQuestionId = consentQuestionId ?: throw
            Util.missingProperty("consentQuestionId", "consentQuestionId", reader),
        question = question ?: throw Util.missingProperty("question", "question", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DPGNotificationConsentQuestion?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("consentQuestionId")
    stringAdapter.toJson(writer, value_.consentQuestionId)
    writer.name("question")
    stringAdapter.toJson(writer, value_.question)
    writer.endObject()
  }
}
