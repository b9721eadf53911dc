/*
 * Converts MetaData to and from a JSON object with the keys label and values, using one delegate
 * adapter per field type. Reading fills two nullable locals in any key order and skips unknown
 * keys. It builds the object only after the whole object is read, and only if both keys were
 * found.
 */
package be.pellatix.lfvp.common.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

internal class MetaDataJsonAdapter(moshi: Moshi) : JsonAdapter<MetaData>() {
  /**
   * Order matters: selectName returns 0 for label and 1 for values, which matches the branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "values")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "label")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "values")

  public override fun toJson(writer: JsonWriter, value_: MetaData?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("values")
    listOfStringAdapter.toJson(writer, value_.values)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): MetaData {
    var label: String? = null
    var values: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for either key fails at once instead of leaving the field unset.
        0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
        1 -> values = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("values", "values", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared throws a missing-property error here, after the whole object has
    // been consumed.
    return MetaData(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        values = values ?: throw Util.missingProperty("values", "values", reader)
        )
  }

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("MetaData").append(')')
          }
}
