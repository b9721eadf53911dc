/*
 * Converts ContextParameter to and from a JSON object with two required string fields, "key" and
 * "value", and one non-null String adapter handles both. Unknown names are skipped while reading.
 */
package com.altetra.cxensesdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContextParameterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContextParameter>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "key")

  override fun toString(): String {
    return "GeneratedJsonAdapter(ContextParameter)"
  }

  override fun fromJson(reader: JsonReader): ContextParameter {
    reader.beginObject()
    var key: String? = null
    var value_: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws unexpectedNull at once, so {"key":null,"value":"b"} fails here
        // before "value" is read.
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
            reader)
        1 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
            "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field absent from the input leaves its local null, and that throws missingProperty. For
    // example, {"key":"a"} fails on "value", while {"key":"a","value":"b"} gives
    // ContextParameter("a", "b").
    return ContextParameter(
        key ?: throw Util.missingProperty("key", "key", reader),
        value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ContextParameter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output always lists "key" before "value", whatever order the input used.
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
