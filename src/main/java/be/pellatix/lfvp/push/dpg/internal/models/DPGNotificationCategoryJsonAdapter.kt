/*
 * Converts a DPGNotificationCategory to and from a JSON object with six keys, using adapters
 * fetched once from Moshi for strings, consent-data lists and label lists. fromJson matches each
 * key against the options table and stores the value in a local, then builds the object only after
 * the JSON object closes. toJson writes the same keys in a fixed order. subscriptionState and
 * labels may be null or absent; the other four are required.
 */
package be.pellatix.lfvp.push.dpg.internal.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
public class DPGNotificationCategoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DPGNotificationCategory>() {
  /**
   * The position of each name here is the index selectName returns, so this order must match the
   * when branches in fromJson, from categoryId at 0 to labels at 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("categoryId",
      "subscriptionState", "name", "categoryType", "consentData", "labels")

  /**
   * One string adapter serves all three required strings, and the last argument only labels
   * diagnostics. A JSON null read through it comes back as null, which fromJson rejects.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "categoryId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subscriptionState")

  private val listOfDPGNotificationConsentDataAdapter:
      JsonAdapter<List<DPGNotificationConsentData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DPGNotificationConsentData::class.java), emptySet(), "consentData")

  private val nullableListOfDPGNotificationLabelAdapter:
      JsonAdapter<List<DPGNotificationLabel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DPGNotificationLabel::class.java), emptySet(), "labels")

  /**
   * The capacity of 45 is the exact length of the result: 21 for the prefix, 23 for the class name
   * and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("DPGNotificationCategory").append(')') }

  public override fun fromJson(reader: JsonReader): DPGNotificationCategory {
    var categoryId: String? = null
    var subscriptionState: String? = null
    var name: String? = null
    var categoryType: String? = null
    var consentData: List<DPGNotificationConsentData>? = null
    var labels: List<DPGNotificationLabel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well, whether it is nested or not, leaves the reader at the next
          // key. A repeated known key simply overwrites its local.
          reader.skipValue()
        }
        // An explicit null for a required key fails here at once. An absent key is only caught
        // after the loop, by missingProperty.
        0 -> categoryId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId",
            "categoryId", reader)
        1 -> subscriptionState = nullableStringAdapter.fromJson(reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        3 -> categoryType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryType",
            "categoryType", reader)
        4 -> consentData = listOfDPGNotificationConsentDataAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("consentData", "consentData", reader)
        5 -> labels = nullableListOfDPGNotificationLabelAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return DPGNotificationCategory(
        categoryId = categoryId ?: throw Util.missingProperty("categoryId", "categoryId", reader),
        subscriptionState = subscriptionState,
        name = name ?: throw Util.missingProperty("name", "name", reader),
        categoryType = categoryType ?: throw Util.missingProperty("categoryType", "categoryType", reader),
        consentData = consentData ?: throw Util.missingProperty("consentData", "consentData", reader),
        labels = labels
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DPGNotificationCategory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categoryId")
    stringAdapter.toJson(writer, value_.categoryId)
    writer.name("subscriptionState")
    // When the writer's serializeNulls is off, a null subscriptionState or labels drops the key
    // entirely instead of writing null.
    nullableStringAdapter.toJson(writer, value_.subscriptionState)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("categoryType")
    stringAdapter.toJson(writer, value_.categoryType)
    writer.name("consentData")
    listOfDPGNotificationConsentDataAdapter.toJson(writer, value_.consentData)
    writer.name("labels")
    nullableListOfDPGNotificationLabelAdapter.toJson(writer, value_.labels)
    writer.endObject()
  }
}
