/*
 * Reads and writes the Meta object, whose single key onlineAccountId may be absent or null; both
 * cases give a Meta with a null id, and unknown keys are skipped.
 */
package be.pellatix.lfvp.push.dpg.internal.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DPGNotificationRegisterRequest_MetaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DPGNotificationRegisterRequest.Meta>() {
  /**
   * 57 is the result's length: 21 characters of prefix, 35 of DPGNotificationRegisterRequest.Meta
   * and the closing parenthesis.
   */
  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("DPGNotificationRegisterRequest.Meta").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("onlineAccountId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "onlineAccountId")

  public override fun fromJson(reader: JsonReader): DPGNotificationRegisterRequest.Meta {
    var onlineAccountId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no unexpectedNull check here, so a JSON null is stored as is.
        0 -> onlineAccountId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DPGNotificationRegisterRequest.Meta(
        onlineAccountId = onlineAccountId
    )
  }

  public override fun toJson(writer: JsonWriter, `value_`: DPGNotificationRegisterRequest.Meta?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("onlineAccountId")
    // A null id is passed on to the string adapter, not filtered out.
    nullableStringAdapter.toJson(writer, `value_`.onlineAccountId)
    writer.endObject()
  }
}
