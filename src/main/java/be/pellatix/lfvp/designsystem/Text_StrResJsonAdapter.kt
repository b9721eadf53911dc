/*
 * Converts Text.StrRes to and from a JSON object with one integer field "id", handing the number
 * itself to the Int adapter that Moshi supplies.
 */
package be.pellatix.lfvp.designsystem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Text_StrResJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Text.StrRes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  override fun toString(): String = "GeneratedJsonAdapter(Text.StrRes)"

  override fun fromJson(reader: JsonReader): Text.StrRes {
    var id: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is "id", the only option. Any other name gives -1, and that name and its value are
      // skipped, so unknown keys are tolerated.
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "id" throws here, so the object needs that key. A null value for "id" is rejected
    // inside the loop.
    return Text.StrRes(
      id = id ?: throw Util.missingProperty("id", "id", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: Text.StrRes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
