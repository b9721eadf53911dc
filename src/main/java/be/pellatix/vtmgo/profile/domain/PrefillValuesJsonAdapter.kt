/*
 * Converts PrefillValues to and from JSON with Moshi. fromJson reads birthDate, gender and name
 * through one nullable String adapter and skips unknown keys. It never throws for a missing field,
 * because every property is nullable. toJson writes the three keys in the same fixed order.
 */
package be.pellatix.vtmgo.profile.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PrefillValuesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PrefillValues>() {
  private val options: JsonReader.Options = JsonReader.Options.of("birthDate", "gender", "name")

  /**
   * This one adapter is shared by all three fields, even though it is fetched under the birthDate
   * name.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "birthDate")

  public override fun fromJson(reader: JsonReader): PrefillValues {
    var birthDate0: String? = null
    var gender0: String? = null
    var name0: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices follow the options order: 0 is birthDate, 1 is gender and 2 is name; a repeated
      // key keeps its last value.
      when (reader.selectName(options)) {
        0 -> birthDate0 = nullableStringAdapter.fromJson(reader)
        1 -> gender0 = nullableStringAdapter.fromJson(reader)
        2 -> name0 = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PrefillValues(
        birthDate = birthDate0,
        gender = gender0,
        name = name0
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PrefillValues?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("birthDate")
    // With a writer that drops nulls, a null field's name is omitted too, so the output may have
    // fewer than three keys.
    nullableStringAdapter.toJson(writer, value_.birthDate)
    writer.name("gender")
    nullableStringAdapter.toJson(writer, value_.gender)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PrefillValues").append(')') }
}
