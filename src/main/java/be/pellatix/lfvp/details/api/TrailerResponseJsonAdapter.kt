/*
 * Converts JSON objects to TrailerResponse and back. No parameter has a default, so there is no
 * mask or reflective constructor. fromJson fills locals from matched keys, skips unknown keys, and
 * always calls the data class constructor directly, which requires id and name. toJson writes the
 * seven properties in a fixed order.
 */
package be.pellatix.lfvp.details.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TrailerResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TrailerResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "name",
      "bigPhotoUrl",
      "mediumPhotoUrl",
      "smallPhotoUrl",
      "durationSeconds",
      "blockedFor")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Shared by the three photo URLs and blockedFor.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "bigPhotoUrl")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "durationSeconds")

  override fun toString(): String = "GeneratedJsonAdapter(TrailerResponse)"

  override fun fromJson(reader: JsonReader): TrailerResponse {
    reader.beginObject()
    var id: String? = null
    var name: String? = null
    var bigPhotoUrl: String? = null
    var mediumPhotoUrl: String? = null
    var smallPhotoUrl: String? = null
    var durationSeconds: Int? = null
    var blockedFor: String? = null
    // A repeated key overwrites the value read earlier for it.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for id or name fails immediately; a missing key fails only after
        // the object is closed.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> bigPhotoUrl = nullableStringAdapter.fromJson(reader)
        3 -> mediumPhotoUrl = nullableStringAdapter.fromJson(reader)
        4 -> smallPhotoUrl = nullableStringAdapter.fromJson(reader)
        // Boxed Integer adapter, so a null duration passes through.
        5 -> durationSeconds = nullableIntAdapter.fromJson(reader)
        6 -> blockedFor = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Absent optional keys stay null because no default applies; only id and name throw
    // missingProperty.
    return TrailerResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        bigPhotoUrl = bigPhotoUrl,
        mediumPhotoUrl = mediumPhotoUrl,
        smallPhotoUrl = smallPhotoUrl,
        durationSeconds = durationSeconds,
        blockedFor = blockedFor
    )
  }

  /**
   * Writes all seven properties in the same order as options; a null value throws instead of being
   * written.
   */
  override fun toJson(writer: JsonWriter, value: TrailerResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("bigPhotoUrl")
    nullableStringAdapter.toJson(writer, value.bigPhotoUrl)
    writer.name("mediumPhotoUrl")
    nullableStringAdapter.toJson(writer, value.mediumPhotoUrl)
    writer.name("smallPhotoUrl")
    nullableStringAdapter.toJson(writer, value.smallPhotoUrl)
    writer.name("durationSeconds")
    nullableIntAdapter.toJson(writer, value.durationSeconds)
    writer.name("blockedFor")
    nullableStringAdapter.toJson(writer, value.blockedFor)
    writer.endObject()
  }
}
