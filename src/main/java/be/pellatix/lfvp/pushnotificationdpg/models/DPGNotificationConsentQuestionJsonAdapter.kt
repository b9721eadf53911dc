/*
 * Converts DPGNotificationConsentQuestion to and from a JSON object with the string keys
 * consentQuestionId and question. fromJson walks the object, keeps both values in locals and skips
 * any other key, then requires both when it builds the result. toJson writes the two keys in that
 * fixed order.
 */
package be.pellatix.lfvp.pushnotificationdpg.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DPGNotificationConsentQuestionJsonAdapter(moshi: Moshi) :
    JsonAdapter<DPGNotificationConsentQuestion>() {

  /**
   * Position 0 maps to consentQuestionId and position 1 to question in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("consentQuestionId", "question")
  /**
   * One String adapter serves both fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "consentQuestionId")

  override fun fromJson(reader: JsonReader): DPGNotificationConsentQuestion {
    var consentQuestionId: String? = null
    var question: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"question":"Q","x":1,"consentQuestionId":"7"}, the loop stores Q, skips x through the
      // -1 branch, then stores 7. A JSON null for either key throws through Util.unexpectedNull.
      when (reader.selectName(options)) {
        0 -> consentQuestionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "consentQuestionId", "consentQuestionId", reader)
        1 -> question = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("question",
            "question", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that is absent from the object throws here through Util.missingProperty.
    return DPGNotificationConsentQuestion(consentQuestionId = consentQuestionId
        ?: throw Util.missingProperty("consentQuestionId", "consentQuestionId", reader), question =
    question ?: throw Util.missingProperty("question", "question", reader))
  }

  override fun toJson(writer: JsonWriter, value_: DPGNotificationConsentQuestion?) {
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("consentQuestionId")
    stringAdapter.toJson(writer, value_.consentQuestionId)
    writer.name("question")
    stringAdapter.toJson(writer, value_.question)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DPGNotificationConsentQuestion)"
}
