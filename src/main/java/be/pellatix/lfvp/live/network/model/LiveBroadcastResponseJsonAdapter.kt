/*
 * Converts LiveBroadcastResponse to and from JSON with Moshi. fromJson reads each known field into
 * a local, skips unknown names, and records in a bitmask whether imageUrl appeared. If it did, the
 * plain constructor is called. If not, the Kotlin default-arguments constructor is found by
 * reflection and cached in constructorRef. The mask then tells it to use imageUrl's default.
 */
package be.pellatix.lfvp.live.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.util.Date

/**
 * ```
 * data class LiveBroadcastResponse (
 *   val name: kotlin.String,
 *   val imageUrl: kotlin.String,
 *   val startsAt: java.util.Date?,
 *   val endsAt: java.util.Date?
 * )
 * ```
 */
public class LiveBroadcastResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LiveBroadcastResponse>() {
  /**
   * The indices 0 to 3 that selectName returns map to the when branches below, in this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "imageUrl", "startsAt",
      "endsAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * startsAt and endsAt share this adapter, and both accept a JSON null.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "startsAt")

  /**
   * Volatile so a constructor found on one thread is seen by the others. Concurrent first calls
   * may each do the lookup, and each stores the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<LiveBroadcastResponse>? = null

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("LiveBroadcastResponse").append(')') }

  public override fun fromJson(reader: JsonReader): LiveBroadcastResponse {
    var name: String? = null
    var imageUrl: String? = null
    var startsAt: Date? = null
    var endsAt: Date? = null
    // Bit 1 cleared once imageUrl, which has a default, has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> {
          imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
              "imageUrl", reader)
          // Starting from -1 (all bits set), clearing bit 1 leaves -3, the value checked after the
          // loop.
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> startsAt = nullableDateAdapter.fromJson(reader)
        3 -> endsAt = nullableDateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -3 means imageUrl was read, so it is non-null here and the cast holds. Otherwise the mask is
    // still -1 and imageUrl was absent.
    if (mask0 == -3) {
      // Every defaulted value was present, so the regular constructor is enough.
      return LiveBroadcastResponse(
          name = name ?: throw Util.missingProperty("name", "name", reader),
          imageUrl = imageUrl as String,
          startsAt = startsAt,
          endsAt = endsAt
      )
    } else {
      // Let the synthetic constructor fill in the missing defaults.
      val localConstructor: Constructor<LiveBroadcastResponse> = this.constructorRef
          ?: LiveBroadcastResponse::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Date::class.java, Date::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // With bit 1 set, the constructor skips the null imageUrl and applies its default. The
      // trailing null fills the marker parameter. name is still required.
      return localConstructor.newInstance(
          name ?: throw Util.missingProperty("name", "name", reader),
          imageUrl,
          startsAt,
          endsAt,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all four fields in declaration order. A null value_ is rejected, so nullable callers
   * need nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: LiveBroadcastResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("startsAt")
    nullableDateAdapter.toJson(writer, value_.startsAt)
    writer.name("endsAt")
    nullableDateAdapter.toJson(writer, value_.endsAt)
    writer.endObject()
  }
}
