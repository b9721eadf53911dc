/*
 * Maps NotificationCategoryData to a JSON object with one required string key, consentQuestionId;
 * other keys are read and discarded, and toJson writes only that key.
 */
package be.pellatix.lfvp.push.dpg.internal.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationCategoryDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NotificationCategoryData>() {
  /**
   * 46 is 21 prefix characters plus the 24-character class name and one parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("NotificationCategoryData").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("consentQuestionId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "consentQuestionId")

  public override fun fromJson(reader: JsonReader): NotificationCategoryData {
    var consentQuestionId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value fails here; if the key is repeated, the last value wins.
        0 -> consentQuestionId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("consentQuestionId", "consentQuestionId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without consentQuestionId, including {}, throws missingProperty.
    return NotificationCategoryData(
        consentQuestionId = consentQuestionId ?:
            throw Util.missingProperty("consentQuestionId", "consentQuestionId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value_`: NotificationCategoryData?) {
    // Nulls are rejected; nullSafe() must wrap this adapter to write them.
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("consentQuestionId")
    stringAdapter.toJson(writer, `value_`.consentQuestionId)
    writer.endObject()
  }
}
