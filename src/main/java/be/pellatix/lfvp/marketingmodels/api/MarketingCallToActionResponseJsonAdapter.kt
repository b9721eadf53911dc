/*
 * Converts MarketingCallToActionResponse to and from a JSON object with the keys label and target.
 * Each value is handed to an adapter that the Moshi instance supplies at construction. Reading
 * accepts the keys in any order and skips unknown ones. It throws when a field is null or missing.
 * Writing always emits both keys, label first.
 */
package be.pellatix.lfvp.marketingmodels.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class MarketingCallToActionResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MarketingCallToActionResponse>() {
  /**
   * The position of each name in this list is what selectName returns. So 0 means label and 1
   * means target, and reordering the list would misroute the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "target")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "label")

  private val marketingTargetResponseAdapter: JsonAdapter<MarketingTargetResponse> =
      moshi.adapter(MarketingTargetResponse::class.java, emptySet(), "target")

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(MarketingCallToActionResponse)") }

  override fun fromJson(reader: JsonReader): MarketingCallToActionResponse {
    var label: String? = null
    var target: MarketingTargetResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
            "label", reader)
        1 -> target = marketingTargetResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target",
            "target", reader)
        -1 -> {
          // Unknown name: skip it and its value
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are required. An explicit JSON null already threw inside the loop, while a key
    // absent from the object throws here, only after the whole object has been consumed.
    return MarketingCallToActionResponse(
        label = label ?: throw Util.missingProperty("label", "label",
            reader),
        target = target ?: throw Util.missingProperty("target", "target",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MarketingCallToActionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("target")
    marketingTargetResponseAdapter.toJson(writer, value_.target)
    writer.endObject()
  }
}
