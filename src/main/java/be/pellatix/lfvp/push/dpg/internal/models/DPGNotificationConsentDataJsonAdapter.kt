/*
 * Maps a DPGNotificationConsentData to and from a JSON object with the keys flavour, businessKey
 * and consentQuestion, all of them required. fromJson reads the keys in any order into locals,
 * skipping unknown ones, then builds the object after endObject. The nested question goes through
 * the adapter Moshi supplies for DPGNotificationConsentQuestion. toJson writes the three keys in
 * declaration order.
 */
package be.pellatix.lfvp.push.dpg.internal.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
public class DPGNotificationConsentDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DPGNotificationConsentData>() {
  /**
   * selectName returns 0 for flavour, 1 for businessKey and 2 for consentQuestion, matching the
   * when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("flavour", "businessKey",
      "consentQuestion")

  /**
   * Reused for both flavour and businessKey; the field name argument only affects diagnostics.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "flavour")

  private val dPGNotificationConsentQuestionAdapter:
      JsonAdapter<DPGNotificationConsentQuestion> = moshi.adapter(DPGNotificationConsentQuestion::class.java, emptySet(),
      "consentQuestion")

  /**
   * The capacity of 48 is the exact length: 21 prefix characters, 26 for the class name and 1
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("DPGNotificationConsentData").append(')') }

  public override fun fromJson(reader: JsonReader): DPGNotificationConsentData {
    var flavour: String? = null
    var businessKey: String? = null
    var consentQuestion: DPGNotificationConsentQuestion? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consuming the whole unknown value, even an object or array, keeps the loop aligned on
          // keys.
          reader.skipValue()
        }
        0 -> flavour = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flavour",
            "flavour", reader)
        1 -> businessKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("businessKey",
            "businessKey", reader)
        2 -> consentQuestion = dPGNotificationConsentQuestionAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("consentQuestion", "consentQuestion", reader)
      }
    }
    reader.endObject()
    // A key that appeared with a non-null value is always set here. Only absent keys reach
    // missingProperty, since explicit nulls already threw in the loop.
    return DPGNotificationConsentData(
        flavour = flavour ?: throw Util.missingProperty("flavour", "flavour", reader),
        businessKey = businessKey ?: throw Util.missingProperty("businessKey", "businessKey",
            reader),
        consentQuestion = consentQuestion ?: throw
            Util.missingProperty("consentQuestion", "consentQuestion", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DPGNotificationConsentData?) {
    if (value_ ==
        null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("flavour")
    stringAdapter.toJson(writer, value_.flavour)
    writer.name("businessKey")
    stringAdapter.toJson(writer, value_.businessKey)
    writer.name("consentQuestion")
    dPGNotificationConsentQuestionAdapter.toJson(writer, value_.consentQuestion)
    writer.endObject()
  }
}
