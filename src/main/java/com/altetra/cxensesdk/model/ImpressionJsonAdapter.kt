/*
 * Converts an Impression to and from a JSON object, mapping the JSON key "visibilitySeconds" to
 * the property seconds. fromJson reads the keys in any order and skips unknown ones. It builds the
 * Impression only when both clickUrl and seconds were read as non-null. toJson writes the two
 * fields back under the same JSON keys, so its output can be read again by fromJson.
 */
package com.altetra.cxensesdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ImpressionJsonAdapter(moshi: Moshi) : JsonAdapter<Impression>() {
  /**
   * Index 0 is "clickUrl" and index 1 is "visibilitySeconds"; the when branches in fromJson depend
   * on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clickUrl", "visibilitySeconds")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clickUrl")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "seconds")

  public override fun fromJson(reader: JsonReader): Impression {
    var clickUrl: String? = null
    var seconds: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> clickUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clickUrl",
            "clickUrl", reader)
        // The error names both the property (seconds) and the JSON key (visibilitySeconds) it came
        // from.
        1 -> seconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seconds",
            "visibilitySeconds", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are required. For example, {"clickUrl":"x"} throws for seconds, and a repeated
    // key keeps its last value.
    return Impression(
        clickUrl = clickUrl ?: throw Util.missingProperty("clickUrl", "clickUrl",
            reader),
        seconds = seconds ?: throw Util.missingProperty("seconds", "visibilitySeconds", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Impression?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clickUrl")
    stringAdapter.toJson(writer, value_.clickUrl)
    // The property is written under its JSON name, not as "seconds".
    writer.name("visibilitySeconds")
    intAdapter.toJson(writer, value_.seconds)
    writer.endObject()
  }

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Impression").append(')') }
}
