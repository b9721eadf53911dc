/*
 * Converts Text.Str to and from a JSON object with one string field "s", handing the string value
 * itself to the String adapter that Moshi supplies.
 */
package be.pellatix.lfvp.designsystem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Text_StrJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Text.Str>() {
  private val options: JsonReader.Options = JsonReader.Options.of("s")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "s")

  override fun toString(): String = "GeneratedJsonAdapter(Text.Str)"

  override fun fromJson(reader: JsonReader): Text.Str {
    var s: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 when the next name is "s" and -1 for any other name. The unknown name
      // and its value are skipped, so extra keys are ignored, and a repeated "s" keeps the last
      // value.
      when (reader.selectName(options)) {
        0 -> s = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("s", "s", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "s" fails here, once the whole object has been read. An explicit JSON null for "s"
    // fails earlier, inside the loop.
    return Text.Str(
      s = s ?: throw Util.missingProperty("s", "s", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: Text.Str?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("s")
    stringAdapter.toJson(writer, value_.s)
    writer.endObject()
  }
}
