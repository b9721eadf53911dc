/*
 * Moshi adapter that reads and writes a FeedbackRequest as a JSON object with one "action" field
 * and hands the enum value itself to a FeedbackType adapter obtained from Moshi. Reading needs
 * that field present and non-null, and writing refuses a null request.
 */
package be.pellatix.lfvp.marketingmessages.overlay

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("warnings")
public class FeedbackRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FeedbackRequest>() {
  /**
   * selectName returns 0 for "action" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action")

  /**
   * The "action" argument is the field name Moshi uses in error messages for this adapter.
   */
  private val feedbackTypeAdapter: JsonAdapter<FeedbackRequest.FeedbackType> =
      moshi.adapter(FeedbackRequest.FeedbackType::class.java, emptySet(), "action")

  public override fun fromJson(reader: JsonReader): FeedbackRequest {
    var action: FeedbackRequest.FeedbackType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here; if the key appears twice, the last value wins.
        0 -> action = feedbackTypeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("action", "action", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key is only detected after the whole object has been consumed, and then throws
    // missingProperty.
    return FeedbackRequest(
        action = action ?: throw Util.missingProperty("action", "action", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value: FeedbackRequest?) {
    // Null input is rejected; a nullSafe() wrapper is the way to write a nullable value.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    feedbackTypeAdapter.toJson(writer, value.action)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(FeedbackRequest)"
}
