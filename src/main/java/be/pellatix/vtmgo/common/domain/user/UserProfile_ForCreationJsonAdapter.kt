/*
 * Converts UserProfile.ForCreation to and from a JSON object with five keys. fromJson collects
 * each key into a nullable local, dispatching on the index that selectName returns, and builds the
 * object once the JSON object closes. toJson writes the keys in the same order as the options
 * table.
 */
package be.pellatix.vtmgo.common.domain.user

import be.pellatix.vtmgo.common.domain.user.UserProfile.ForCreation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UserProfile_ForCreationJsonAdapter(moshi: Moshi) : JsonAdapter<ForCreation>() {
  /**
   * Positions here are the indices matched in fromJson, so reordering this list means reordering
   * the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("birthDate", "colorId", "gender",
      "name", "kidsProfile")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "birthDate")

  /**
   * Uses the boxed Int type so a JSON null reads as a null colorId instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "colorId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "kidsProfile")

  override fun toString(): String = "GeneratedJsonAdapter(UserProfile.ForCreation)"

  override fun fromJson(reader: JsonReader): ForCreation {
    var birthDate: String? = null
    var colorId: Int? = null
    var gender: String? = null
    var name: String? = null
    var kidsProfile: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The four nullable keys accept JSON null and may be absent; in both cases they stay null.
        0 -> birthDate = nullableStringAdapter.fromJson(reader)
        1 -> colorId = nullableIntAdapter.fromJson(reader)
        2 -> gender = nullableStringAdapter.fromJson(reader)
        3 -> name = nullableStringAdapter.fromJson(reader)
        // kidsProfile is the only required key: a null fails here, and an absent key fails when
        // the object is built.
        4 -> kidsProfile = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "kidsProfile", "kidsProfile", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed whole, so nested objects under them do not disturb the loop.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ForCreation(
        birthDate = birthDate,
        colorId = colorId,
        gender = gender,
        name = name,
        kidsProfile = kidsProfile ?: throw Util.missingProperty("kidsProfile", "kidsProfile",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ForCreation?) {
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("birthDate")
    nullableStringAdapter.toJson(writer, value_.birthDate)
    writer.name("colorId")
    nullableIntAdapter.toJson(writer, value_.colorId)
    writer.name("gender")
    nullableStringAdapter.toJson(writer, value_.gender)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("kidsProfile")
    booleanAdapter.toJson(writer, value_.kidsProfile)
    writer.endObject()
  }
}
