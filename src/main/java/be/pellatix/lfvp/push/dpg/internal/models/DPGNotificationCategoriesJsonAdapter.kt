/*
 * Reads and writes DPGNotificationCategories as a JSON object with six named members. fromJson
 * stores each member in a local as it appears, in any order, and builds the object only after the
 * whole JSON object is consumed. The four nullable strings default to null, while categoryGroupId
 * and categories must be present and non-null. toJson writes all six names in a fixed order.
 */
package be.pellatix.lfvp.push.dpg.internal.models

import com.squareup.moshi.Types

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DPGNotificationCategoriesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DPGNotificationCategories>() {
  /**
   * selectName returns a key's position in this list, 0 to 5, which matches the branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceRegistrationId", "deviceToken", "channelId",
      "platformIdentifier", "categoryGroupId", "categories")

  /**
   * This one nullable-string adapter is shared by all four optional string members.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "deviceRegistrationId")

  /**
   * This is a separate adapter for the required string; a null result from it is rejected in
   * fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "categoryGroupId")

  private val listOfDPGNotificationCategoryAdapter:
      JsonAdapter<List<DPGNotificationCategory>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      DPGNotificationCategory::class.java), emptySet(), "categories")

  override fun fromJson(reader: JsonReader): DPGNotificationCategories? {
    var deviceRegistrationId: String? = null
    var deviceToken: String? = null
    var channelId: String? = null
    var platformIdentifier: String? = null
    var categoryGroupId: String? = null
    var categories: List<DPGNotificationCategory>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> deviceRegistrationId = nullableStringAdapter.fromJson(reader)
        1 -> deviceToken = nullableStringAdapter.fromJson(reader)
        2 -> channelId = nullableStringAdapter.fromJson(reader)
        3 -> platformIdentifier = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null here throws unexpectedNull at once, whereas an absent key is only
        // detected after the loop.
        4 -> categoryGroupId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "categoryGroupId", "categoryGroupId", reader)
        5 -> categories = listOfDPGNotificationCategoryAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("categories", "categories", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DPGNotificationCategories(
        deviceRegistrationId = deviceRegistrationId,
        deviceToken = deviceToken,
        channelId = channelId,
        platformIdentifier = platformIdentifier,
        categoryGroupId = categoryGroupId ?: throw Util.missingProperty("categoryGroupId",
            "categoryGroupId", reader),
        categories = categories ?: throw Util.missingProperty("categories", "categories", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DPGNotificationCategories?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceRegistrationId")
    nullableStringAdapter.toJson(writer, value_.deviceRegistrationId)
    writer.name("deviceToken")
    nullableStringAdapter.toJson(writer, value_.deviceToken)
    writer.name("channelId")
    nullableStringAdapter.toJson(writer, value_.channelId)
    writer.name("platformIdentifier")
    nullableStringAdapter.toJson(writer, value_.platformIdentifier)
    writer.name("categoryGroupId")
    stringAdapter.toJson(writer, value_.categoryGroupId)
    writer.name("categories")
    // Each category is written through the adapter Moshi resolved for
    // List<DPGNotificationCategory>.
    listOfDPGNotificationCategoryAdapter.toJson(writer, value_.categories)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("DPGNotificationCategories").append(')') }
}
