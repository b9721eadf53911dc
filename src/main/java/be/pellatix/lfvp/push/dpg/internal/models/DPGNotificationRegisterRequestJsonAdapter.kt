/*
 * Converts DPGNotificationRegisterRequest to and from a JSON object for Moshi. fromJson matches
 * each key against options and reads its value with one of three child adapters. It builds the
 * object only after the closing brace, so every property must appear with a non-null value. toJson
 * writes all seven properties in a fixed order, handing categories and meta to their own adapters.
 */
package be.pellatix.lfvp.push.dpg.internal.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DPGNotificationRegisterRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DPGNotificationRegisterRequest>() {
  /**
   * Capacity 52 is the exact length of the result: 21 characters of GeneratedJsonAdapter(, 30 of
   * the class name and one closing parenthesis.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("DPGNotificationRegisterRequest").append(')') }

  /**
   * selectName returns the position of a key in this list, 0 to 6, or -1 for any other key, so the
   * order must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceToken", "channelId",
      "platformIdentifier", "categoryGroupId", "categories", "rootEventTimestamp", "meta")

  /**
   * One adapter serves all five String properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceToken")

  /**
   * Built from a parameterized List type so each element goes through the adapter Moshi supplies
   * for DPGNotificationCategoryRequest.
   */
  private val listOfDPGNotificationCategoryRequestAdapter:
      JsonAdapter<List<DPGNotificationCategoryRequest>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DPGNotificationCategoryRequest::class.java), emptySet(), "categories")

  private val metaAdapter: JsonAdapter<DPGNotificationRegisterRequest.Meta> =
      moshi.adapter(DPGNotificationRegisterRequest.Meta::class.java, emptySet(), "meta")

  public override fun fromJson(reader: JsonReader): DPGNotificationRegisterRequest {
    // Locals stay null until their key is read, so a null left after the loop means the key never
    // appeared.
    var deviceToken: String? = null
    var channelId: String? = null
    var platformIdentifier: String? = null
    var categoryGroupId: String? = null
    var categories: List<DPGNotificationCategoryRequest>? = null
    var rootEventTimestamp: String? = null
    var meta: DPGNotificationRegisterRequest.Meta? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here at once, while an absent key only fails later in the
        // constructor call; a repeated key overwrites the earlier value.
        0 -> deviceToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceToken",
            "deviceToken", reader)
        1 -> channelId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelId",
            "channelId", reader)
        2 -> platformIdentifier = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("platformIdentifier", "platformIdentifier", reader)
        3 -> categoryGroupId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("categoryGroupId", "categoryGroupId", reader)
        4 -> categories =
            listOfDPGNotificationCategoryRequestAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("categories", "categories", reader)
        5 -> rootEventTimestamp = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("rootEventTimestamp", "rootEventTimestamp", reader)
        6 -> meta = metaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "meta",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Properties are checked in declaration order, so when several are missing the error names the
    // first of them in this list.
    return DPGNotificationRegisterRequest(
        deviceToken = deviceToken ?: throw Util.missingProperty("deviceToken", "deviceToken",
            reader),
        channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
        platformIdentifier = platformIdentifier ?:
            throw Util.missingProperty("platformIdentifier", "platformIdentifier", reader),
        categoryGroupId = categoryGroupId ?:
            throw Util.missingProperty("categoryGroupId", "categoryGroupId", reader),
        categories = categories ?: throw Util.missingProperty("categories", "categories", reader),
        rootEventTimestamp = rootEventTimestamp ?:
            throw Util.missingProperty("rootEventTimestamp", "rootEventTimestamp", reader),
        meta = meta ?: throw Util.missingProperty("meta", "meta", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value_`: DPGNotificationRegisterRequest?) {
    // A null request is refused rather than written as JSON null; callers wanting that must wrap
    // the adapter with nullSafe().
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceToken")
    stringAdapter.toJson(writer, `value_`.deviceToken)
    writer.name("channelId")
    stringAdapter.toJson(writer, `value_`.channelId)
    writer.name("platformIdentifier")
    stringAdapter.toJson(writer, `value_`.platformIdentifier)
    writer.name("categoryGroupId")
    stringAdapter.toJson(writer, `value_`.categoryGroupId)
    writer.name("categories")
    listOfDPGNotificationCategoryRequestAdapter.toJson(writer, `value_`.categories)
    writer.name("rootEventTimestamp")
    stringAdapter.toJson(writer, `value_`.rootEventTimestamp)
    writer.name("meta")
    metaAdapter.toJson(writer, `value_`.meta)
    writer.endObject()
  }
}
