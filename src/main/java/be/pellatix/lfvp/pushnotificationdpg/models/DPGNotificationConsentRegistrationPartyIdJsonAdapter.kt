/*
 * Converts DPGNotificationConsentRegistrationPartyId to and from a JSON object with the string
 * keys systemId and contactId. fromJson gathers both into locals while skipping any other key,
 * then demands both, and toJson writes them in that order.
 * DPGNotificationConsentRegistrationDataJsonAdapter reaches this adapter through Moshi for its
 * partyId field.
 */
package be.pellatix.lfvp.pushnotificationdpg.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DPGNotificationConsentRegistrationPartyIdJsonAdapter(moshi: Moshi) :
    JsonAdapter<DPGNotificationConsentRegistrationPartyId>() {

  /**
   * Index 0 is systemId and index 1 is contactId, matching the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("systemId", "contactId")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "systemId")

  override fun fromJson(reader: JsonReader): DPGNotificationConsentRegistrationPartyId {
    var systemId: String? = null
    var contactId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and a JSON null for either key throws through
      // Util.unexpectedNull.
      when (reader.selectName(options)) {
        0 -> systemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("systemId",
            "systemId", reader)
        1 -> contactId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contactId",
            "contactId", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"systemId":"a"} alone, this throws through Util.missingProperty for contactId.
    return DPGNotificationConsentRegistrationPartyId(systemId = systemId
        ?: throw Util.missingProperty("systemId", "systemId", reader), contactId = contactId
        ?: throw Util.missingProperty("contactId", "contactId", reader))
  }

  override fun toJson(writer: JsonWriter, value_: DPGNotificationConsentRegistrationPartyId?) {
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("systemId")
    stringAdapter.toJson(writer, value_.systemId)
    writer.name("contactId")
    stringAdapter.toJson(writer, value_.contactId)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(DPGNotificationConsentRegistrationPartyId)"
}
