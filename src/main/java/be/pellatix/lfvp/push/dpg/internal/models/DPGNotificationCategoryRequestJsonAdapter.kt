/*
 * Reads and writes a DPGNotificationCategoryRequest as a JSON object with three required keys: two
 * strings and a nested NotificationCategoryData, which is handled by the adapter Moshi returns for
 * that type. fromJson collects the values into locals while walking the object and constructs the
 * request after endObject. toJson writes categoryId, subscriptionState and consentCategoryData in
 * that order.
 */
package be.pellatix.lfvp.push.dpg.internal.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
public class DPGNotificationCategoryRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DPGNotificationCategoryRequest>() {
  /**
   * selectName returns indexes 0 to 2 from this list, and they drive the when in fromJson, so
   * reordering these names means reordering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("categoryId",
      "subscriptionState", "consentCategoryData")

  /**
   * This adapter is shared by categoryId and subscriptionState. Unlike in the category adapter,
   * subscriptionState is required here, so a null value is rejected.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "categoryId")

  private val notificationCategoryDataAdapter: JsonAdapter<NotificationCategoryData> =
      moshi.adapter(NotificationCategoryData::class.java, emptySet(), "consentCategoryData")

  /**
   * The capacity of 52 is 21 for the prefix, 30 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("DPGNotificationCategoryRequest").append(')') }

  public override fun fromJson(reader: JsonReader): DPGNotificationCategoryRequest {
    var categoryId: String? = null
    var subscriptionState: String? = null
    var consentCategoryData: NotificationCategoryData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> categoryId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId",
            "categoryId", reader)
        // A JSON null fails here, even though the category adapter accepts a null
        // subscriptionState.
        1 -> subscriptionState = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriptionState",
            "subscriptionState", reader)
        2 -> consentCategoryData = notificationCategoryDataAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("consentCategoryData", "consentCategoryData", reader)
      }
    }
    reader.endObject()
    // Missing keys are checked in constructor order, so an object lacking both categoryId and
    // subscriptionState reports categoryId.
    return DPGNotificationCategoryRequest(
        categoryId = categoryId ?: throw Util.missingProperty("categoryId", "categoryId", reader),
        subscriptionState = subscriptionState ?: throw Util.missingProperty("subscriptionState",
            "subscriptionState", reader),
        consentCategoryData = consentCategoryData ?: throw
            Util.missingProperty("consentCategoryData", "consentCategoryData", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DPGNotificationCategoryRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categoryId")
    stringAdapter.toJson(writer, value_.categoryId)
    writer.name("subscriptionState")
    stringAdapter.toJson(writer, value_.subscriptionState)
    writer.name("consentCategoryData")
    notificationCategoryDataAdapter.toJson(writer, value_.consentCategoryData)
    writer.endObject()
  }
}
