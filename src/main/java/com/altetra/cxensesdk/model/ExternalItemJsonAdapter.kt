/*
 * Converts an ExternalItem to and from a JSON object holding two string fields, "group" and
 * "item", using Moshi. fromJson matches each key against a prebuilt options table and stores
 * values in local nullables. It builds the item only after the whole object is read and both
 * values are present. toJson always writes both keys, in a fixed order.
 */
package com.altetra.cxensesdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ExternalItemJsonAdapter(moshi: Moshi) : JsonAdapter<ExternalItem>() {
  /**
   * The indices of these names are the branch numbers in fromJson: 0 is "group" and 1 is "item".
   * Reordering them would swap the two fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("group", "item")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "group")

  public override fun fromJson(reader: JsonReader): ExternalItem {
    var group: String? = null
    var item: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a key throws at once instead of leaving the field unset.
        0 -> group = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("group", "group",
            reader)
        1 -> item = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("item", "item",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears more than once, the last value wins. A key that never appeared throws here;
    // for example, {"group":"a"} fails on item.
    return ExternalItem(
        group = group ?: throw Util.missingProperty("group", "group", reader),
        item = item ?: throw Util.missingProperty("item", "item", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ExternalItem?) {
    // Only a non-null value can be written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("group")
    stringAdapter.toJson(writer, value_.group)
    writer.name("item")
    stringAdapter.toJson(writer, value_.item)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ExternalItem").append(')') }
}
