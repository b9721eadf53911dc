/*
 * Converts PushNotificationTags to and from a JSON object whose only recognised member is
 * CAMPAIGN_ID. The string value itself is read and written through the String adapter Moshi
 * supplies.
 */
package be.pellatix.lfvp.push.dpg.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class PushNotificationTagsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PushNotificationTags>() {
  /**
   * selectName returns 0 for CAMPAIGN_ID, the only entry here, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("CAMPAIGN_ID")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "campaignId")

  override fun fromJson(reader: JsonReader): PushNotificationTags? {
    var campaignId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null and an absent key both leave campaignId null, and if the key repeats the
        // last value wins.
        0 -> campaignId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PushNotificationTags(
        campaignId = campaignId
    )
  }

  override fun toJson(writer: JsonWriter, value_: PushNotificationTags?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("CAMPAIGN_ID")
    nullableStringAdapter.toJson(writer, value_.campaignId)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PushNotificationTags").append(')') }
}
