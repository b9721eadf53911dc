/*
 * Parses and writes the registration response object. fromJson requires both deviceRegistrationId
 * and rootEventTimestamp as non-null strings and skips other keys. toJson writes exactly these two
 * keys.
 */
package be.pellatix.lfvp.push.dpg.internal.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DPGNotificationRegisterResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DPGNotificationRegisterResponse>() {
  /**
   * 53 equals 21 prefix characters, the 31-character class name and the closing parenthesis.
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("DPGNotificationRegisterResponse").append(')') }

  /**
   * Index 0 maps to deviceRegistrationId, 1 to rootEventTimestamp and -1 to any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceRegistrationId",
      "rootEventTimestamp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceRegistrationId")

  public override fun fromJson(reader: JsonReader): DPGNotificationRegisterResponse {
    var deviceRegistrationId: String? = null
    var rootEventTimestamp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For {"deviceRegistrationId": null} the error comes from unexpectedNull here, while a
        // missing key reaches missingProperty below.
        0 -> deviceRegistrationId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("deviceRegistrationId", "deviceRegistrationId", reader)
        1 -> rootEventTimestamp = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("rootEventTimestamp", "rootEventTimestamp", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checked only after endObject, so the whole object has been consumed before a missing
    // property is reported.
    return DPGNotificationRegisterResponse(
        deviceRegistrationId = deviceRegistrationId ?:
            throw Util.missingProperty("deviceRegistrationId", "deviceRegistrationId", reader),
        rootEventTimestamp = rootEventTimestamp ?:
            throw Util.missingProperty("rootEventTimestamp", "rootEventTimestamp", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value_`: DPGNotificationRegisterResponse?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceRegistrationId")
    stringAdapter.toJson(writer, `value_`.deviceRegistrationId)
    writer.name("rootEventTimestamp")
    stringAdapter.toJson(writer, `value_`.rootEventTimestamp)
    writer.endObject()
  }
}
