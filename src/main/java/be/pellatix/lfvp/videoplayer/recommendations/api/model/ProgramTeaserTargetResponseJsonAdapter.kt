/*
 * Reads and writes ProgramTeaserTargetResponse as a JSON object with the keys id, name,
 * seasonIndex and type. fromJson matches each name against the options table and skips unknown
 * keys. It also tracks in mask0 whether type was seen. When type was seen, the constructor is
 * called directly; otherwise a reflected defaults constructor, cached in constructorRef, fills in
 * the default for type.
 */
package be.pellatix.lfvp.videoplayer.recommendations.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import q20.d_2
import w20.y0_2
import java.lang.reflect.Constructor

class ProgramTeaserTargetResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProgramTeaserTargetResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "seasonIndex",
      "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      y0_2.d(), "id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      y0_2.d(), "seasonIndex")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, y0_2.d(),
      "type")

  /**
   * Volatile, so a constructor cached by one thread is seen by the others; concurrent first calls
   * may each look it up, which yields the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ProgramTeaserTargetResponse>? = null

  override fun fromJson(reader: JsonReader): ProgramTeaserTargetResponse {
    var id: String? = null
    var name: String? = null
    var seasonIndex: Int? = null
    var type: String? = null
    reader.beginObject()
    // Starts with all bits set; bit 3 (0x8) stands for type, the fourth parameter, and is cleared
    // once type is read.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> seasonIndex = nullableIntAdapter.fromJson(reader)
        3 -> {
          // An explicit JSON null for type throws instead of falling back to the default.
          type = stringAdapter.fromJson(reader) ?: throw d_2.m("type", "type",
              reader)
          mask0 = mask0 and 0x8.inv()
        }
      }
    }
    reader.endObject()
    // Example: a payload that contains "type" clears bit 3, so -1 becomes 0xFFFFFFF7 (-9) and this
    // branch runs; without that key mask0 stays -1.
    if (mask0 == 0xFFFFFFF7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ProgramTeaserTargetResponse(
          id = id,
          name = name,
          seasonIndex = seasonIndex,
          type = type as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily cached)
      val localConstructor: Constructor<ProgramTeaserTargetResponse> = this.constructorRef ?:
          ProgramTeaserTargetResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          d_2.c).also { this.constructorRef = it }
      // The set bit 3 in the mask makes the constructor use the "PROGRAM" default, and the
      // trailing null fills the synthetic marker parameter.
      return localConstructor.newInstance(
          id,
          name,
          seasonIndex,
          type,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ProgramTeaserTargetResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("seasonIndex")
    nullableIntAdapter.toJson(writer, value.seasonIndex)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ProgramTeaserTargetResponse)"
}
