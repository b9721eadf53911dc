/*
 * Converts UpdatePlayerPositionRequest to and from a JSON object with the keys position, duration
 * and marker, using Moshi adapters for Int and nullable String. fromJson accepts the keys in any
 * order by matching each name against a fixed options table, then builds the request once the
 * object is closed. toJson writes all three keys in a fixed order.
 */
package be.pellatix.lfvp.userdata.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdatePlayerPositionRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdatePlayerPositionRequest>() {
  /**
   * The index of each name here is the branch number matched in fromJson, so reordering these
   * strings changes which field each key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("position", "duration", "marker")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "position")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "marker")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("UpdatePlayerPositionRequest").append(')') }

  override fun fromJson(reader: JsonReader): UpdatePlayerPositionRequest {
    var position: Int? = null
    var duration: Int? = null
    var marker: String? = null
    reader.beginObject()
    // If a key appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for position or duration throws here at once, while a key that is
        // missing entirely is only caught after the loop.
        0 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
            "position", reader)
        1 -> duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
            "duration", reader)
        2 -> marker = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdatePlayerPositionRequest(
        position = position ?: throw Util.missingProperty("position", "position", reader),
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        marker = marker
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdatePlayerPositionRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("position")
    intAdapter.toJson(writer, value_.position)
    writer.name("duration")
    intAdapter.toJson(writer, value_.duration)
    writer.name("marker")
    nullableStringAdapter.toJson(writer, value_.marker)
    writer.endObject()
  }
}
