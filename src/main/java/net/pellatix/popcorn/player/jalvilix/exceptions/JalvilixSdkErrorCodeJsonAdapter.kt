/*
 * Reads and writes the single-field JalvilixSdkErrorCode JSON shape. Moshi pairs it with
 * JalvilixSdkErrorCode by name, so the mapper's parsing runs through fromJson here. Both
 * directions share one nullable string adapter.
 */
package net.pellatix.popcorn.player.jalvilix.exceptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.v_2
import w20.y0_2

internal class JalvilixSdkErrorCodeJsonAdapter(moshi: Moshi) :
  JsonAdapter<JalvilixSdkErrorCode>() {

  private val options: v_2 = v_2.a("code")
  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, y0_2.d(), "code")

  override fun fromJson(reader: JsonReader): JalvilixSdkErrorCode? {
    // Stays null when "code" is absent. Each match overwrites it, so a repeated name keeps the
    // last value.
    var code: String? = null
    reader.b()
    while (reader.e()) {
      // Result 0 stores the value, -1 skips, and any other result is ignored.
      when (reader.t(options)) {
        0 -> code = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name: skip it together with its value
          reader.z()
          reader.A()
        }
      }
    }
    reader.d()
    return JalvilixSdkErrorCode(code)
  }

  override fun toJson(writer: JsonWriter, value: JalvilixSdkErrorCode?) {
    // Null values are rejected rather than written.
    if (value == null) {
      throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values."
      )
    }
    writer.b()
    writer.g("code")
    // The name is written even when code is null.
    nullableStringAdapter.toJson(writer, value.code)
    writer.e()
  }

  override fun toString(): String {
    return buildString(40) { append("GeneratedJsonAdapter(JalvilixSdkErrorCode)") }
  }
}
