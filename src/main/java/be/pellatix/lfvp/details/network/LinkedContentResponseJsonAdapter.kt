/*
 * Reads and writes LinkedContentResponse, whose last two constructor parameters have default
 * values. fromJson reads up to six fields by name and records in an int bit mask which of the
 * defaulted fields actually appeared. When both appeared it calls the ordinary constructor.
 * Otherwise it calls, through reflection, the constructor that takes the mask and applies the
 * defaults for the set bits. toJson writes all six names in a fixed order.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import be.pellatix.lfvp.navigation.network.NavigationTargetResponse

public class LinkedContentResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LinkedContentResponse>() {
  /**
   * The reflective constructor is looked up on first need and cached here. The field is volatile
   * so a value stored by one thread is visible to others. Two threads racing on the first lookup
   * each find an equivalent constructor, and the last write wins.
   */
  @Volatile
  private var constructorRef: Constructor<LinkedContentResponse>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("title", "target", "imageUrl",
      "overlayImageUrl", "description", "blockedFor")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  private val targetResponseAdapter: JsonAdapter<NavigationTargetResponse> = moshi.adapter(NavigationTargetResponse::class.java,
      emptySet(), "target")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "imageUrl")

  public override fun fromJson(reader: JsonReader): LinkedContentResponse {
    reader.beginObject()
    // Cleared bits mark the defaulted parameters that were read from the JSON
    var mask = -1
    var title: String? = null
    var target: NavigationTargetResponse? = null
    var imageUrl: String? = null
    var overlayImageUrl: String? = null
    var description: String? = null
    var blockedFor: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        1 -> target = targetResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target",
            "target", reader)
        // imageUrl and overlayImageUrl have no default values. When they are absent they just stay
        // null and no mask bit changes.
        2 -> imageUrl = nullableStringAdapter.fromJson(reader)
        3 -> overlayImageUrl = nullableStringAdapter.fromJson(reader)
        4 -> {
          description = nullableStringAdapter.fromJson(reader)
          // Bit 4 matches the fifth constructor parameter. Starting from -1, clearing 0x10 gives
          // -17.
          mask = mask and 0x10.inv()
        }
        5 -> {
          blockedFor = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x20.inv()
        }
      }
    }
    reader.endObject()
    // -49 is -1 with bits 4 and 5 cleared, meaning both description and blockedFor appeared.
    // Example: with only description present the mask stays -17, so the reflective path runs with
    // bit 5 still set and blockedFor takes its default.
    if (mask == -49) {
      return LinkedContentResponse(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        target = target ?: throw Util.missingProperty("target", "target", reader),
        imageUrl = imageUrl,
        overlayImageUrl = overlayImageUrl,
        description = description,
        blockedFor = blockedFor
      )
    }
    // Some defaulted parameters are absent: use the synthetic constructor that applies the defaults
    val localConstructor: Constructor<LinkedContentResponse> = this.constructorRef ?:
        LinkedContentResponse::class.java.getDeclaredConstructor(String::class.java,
            NavigationTargetResponse::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Arguments follow the parameter types looked up above: the six fields, then the mask, then
    // null for the marker slot. Required fields are still checked first, so a missing title throws
    // before any constructor runs.
    return localConstructor.newInstance(
      title ?: throw Util.missingProperty("title", "title", reader),
      target ?: throw Util.missingProperty("target", "target", reader),
      imageUrl,
      overlayImageUrl,
      description,
      blockedFor,
      mask,
      null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LinkedContentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("target")
    targetResponseAdapter.toJson(writer, value_.target)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("overlayImageUrl")
    nullableStringAdapter.toJson(writer, value_.overlayImageUrl)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("blockedFor")
    nullableStringAdapter.toJson(writer, value_.blockedFor)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(LinkedContentResponse)") }
}
