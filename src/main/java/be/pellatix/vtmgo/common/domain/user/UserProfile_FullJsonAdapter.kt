/*
 * Converts UserProfile.Full to and from JSON. fromJson reads names in any order into nullable
 * locals, skips unknown keys and then calls the Full constructor. That constructor also parses
 * birthDate, so a malformed date surfaces from this adapter as a date parse error rather than a
 * JSON error. toJson writes the seven constructor-backed keys and never writes parsedBirthDate.
 */
package be.pellatix.vtmgo.common.domain.user

import be.pellatix.vtmgo.common.domain.user.UserProfile.Full
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UserProfile_FullJsonAdapter(moshi: Moshi) : JsonAdapter<Full>() {
  /**
   * The JSON key kidsProfile at index 6 feeds isKidsZoneProfile; every other key matches its
   * property name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "birthDate",
      "gender", "mainProfile", "color", "kidsProfile")

  /**
   * One String adapter serves id, name, birthDate and gender.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "mainProfile")

  /**
   * Color is read through Moshi's adapter for AvatarColor and may be null or absent.
   */
  private val nullableAvatarColorAdapter: JsonAdapter<AvatarColor?> =
      moshi.adapter(AvatarColor::class.java, emptySet(), "color")

  override fun toString(): String = "GeneratedJsonAdapter(UserProfile.Full)"

  override fun fromJson(reader: JsonReader): Full {
    var id: String? = null
    var name: String? = null
    var birthDate: String? = null
    var gender: String? = null
    var mainProfile: Boolean? = null
    var color: AvatarColor? = null
    var kidsZoneProfile: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> birthDate = nullableStringAdapter.fromJson(reader)
        3 -> gender = nullableStringAdapter.fromJson(reader)
        // mainProfile and kidsProfile are the only required keys; a JSON null for either throws
        // here.
        4 -> mainProfile = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mainProfile",
            "mainProfile", reader)
        5 -> color = nullableAvatarColorAdapter.fromJson(reader)
        // Error messages name the Kotlin property isKidsZoneProfile next to the JSON key
        // kidsProfile.
        6 -> kidsZoneProfile = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isKidsZoneProfile", "kidsProfile", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"mainProfile":true,"kidsProfile":false} alone yields a Full whose strings and
    // color are all null. Dropping kidsProfile from that input throws a missing-property error.
    return Full(
        id = id,
        name = name,
        birthDate = birthDate,
        gender = gender,
        mainProfile = mainProfile ?: throw Util.missingProperty("mainProfile",
            "mainProfile", reader),
        color = color,
        isKidsZoneProfile = kidsZoneProfile ?: throw Util.missingProperty("isKidsZoneProfile",
            "kidsProfile", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Full?) {
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("birthDate")
    nullableStringAdapter.toJson(writer, value_.birthDate)
    writer.name("gender")
    nullableStringAdapter.toJson(writer, value_.gender)
    writer.name("mainProfile")
    booleanAdapter.toJson(writer, value_.mainProfile)
    writer.name("color")
    nullableAvatarColorAdapter.toJson(writer, value_.color)
    writer.name("kidsProfile")
    // Written back under kidsProfile, so reading and then writing keeps the same key.
    booleanAdapter.toJson(writer, value_.isKidsZoneProfile)
    writer.endObject()
  }
}
