/*
 * Converts a JSON object with four named fields to and from VtmGoStorefrontConfigResponse through
 * Moshi. fromJson hands each field to a nested adapter, keeps the values in locals, and records in
 * a bit mask which of the two integer fields appeared. If both integers appeared it calls the
 * normal constructor. Otherwise it calls the Kotlin defaults constructor through reflection and
 * caches it. toJson writes all four fields in a fixed order.
 */
package be.pellatix.lfvp.config.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VtmGoStorefrontConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VtmGoStorefrontConfigResponse>() {
  /**
   * selectName returns the index of the matched name, and the when branches 0 to 3 in fromJson
   * depend on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("itemsPerSwimlaneMobile",
      "itemsPerSwimlaneTV", "defaultImageOrientation", "showAllThreshold")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "itemsPerSwimlaneMobile")

  private val vtmGoStorefrontDefaultImageOrientationResponseAdapter:
      JsonAdapter<VtmGoStorefrontDefaultImageOrientationResponse> =
      moshi.adapter<VtmGoStorefrontDefaultImageOrientationResponse>(VtmGoStorefrontDefaultImageOrientationResponse::class.java,
      emptySet(), "defaultImageOrientation")

  private val vtmGoStorefrontShowAllThresholdResponseAdapter:
      JsonAdapter<VtmGoStorefrontShowAllThresholdResponse> =
      moshi.adapter<VtmGoStorefrontShowAllThresholdResponse>(VtmGoStorefrontShowAllThresholdResponse::class.java,
      emptySet(), "showAllThreshold")

  /**
   * Filled on first use. It is volatile so a constructor cached by one thread is seen by others;
   * if two first calls race, each looks it up and the later write replaces the earlier.
   */
  @Volatile
  private var constructorRef: Constructor<VtmGoStorefrontConfigResponse>? = null

  /**
   * The capacity 51 is the exact length: 21 prefix characters, 29 for the class name and 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("VtmGoStorefrontConfigResponse").append(')') }

  override fun fromJson(reader: JsonReader): VtmGoStorefrontConfigResponse {
    var itemsPerSwimlaneMobile: Int? = 0
    var itemsPerSwimlaneTV: Int? = 0
    var defaultImageOrientation: VtmGoStorefrontDefaultImageOrientationResponse? = null
    var showAllThreshold: VtmGoStorefrontShowAllThresholdResponse? = null
    // Every bit starts set, meaning "use the default". Bit 0 tracks itemsPerSwimlaneMobile and bit
    // 1 tracks itemsPerSwimlaneTV.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null throws here instead of falling back to a default. If the name appears
          // twice, the later value wins.
          itemsPerSwimlaneMobile = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "itemsPerSwimlaneMobile", "itemsPerSwimlaneMobile", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          itemsPerSwimlaneTV = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "itemsPerSwimlaneTV", "itemsPerSwimlaneTV", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // This field has no mask bit. A missing value is only detected after the loop, where it
          // throws missingProperty.
          defaultImageOrientation =
              vtmGoStorefrontDefaultImageOrientationResponseAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("defaultImageOrientation", "defaultImageOrientation", reader)
        }
        3 -> {
          showAllThreshold =
              vtmGoStorefrontShowAllThresholdResponseAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("showAllThreshold", "showAllThreshold", reader)
        }
      }
    }
    reader.endObject()
    // This holds only when bits 0 and 1 are both cleared: -1 becomes 0xfffffffe after the mobile
    // count and 0xfffffffc after the TV count, in either order. With only the mobile count the
    // mask stays 0xfffffffd, so the else branch runs.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return VtmGoStorefrontConfigResponse(
          itemsPerSwimlaneMobile!!,
          itemsPerSwimlaneTV!!,
          defaultImageOrientation ?: throw Util.missingProperty("defaultImageOrientation",
              "defaultImageOrientation", reader),
          showAllThreshold ?: throw Util.missingProperty("showAllThreshold", "showAllThreshold",
              reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<VtmGoStorefrontConfigResponse> = this.constructorRef ?:
          VtmGoStorefrontConfigResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          VtmGoStorefrontDefaultImageOrientationResponse::class.java,
          VtmGoStorefrontShowAllThresholdResponse::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Passing the mask makes the defaults constructor replace each integer whose bit is still
      // set with its declared default. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          itemsPerSwimlaneMobile,
          itemsPerSwimlaneTV,
          defaultImageOrientation ?: throw Util.missingProperty("defaultImageOrientation",
              "defaultImageOrientation", reader),
          showAllThreshold ?: throw Util.missingProperty("showAllThreshold", "showAllThreshold",
              reader),
          mask0,
          null
      )
    }
  }

  /**
   * Every field is written, even one equal to its default. A null value has to be handled by a
   * nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value: VtmGoStorefrontConfigResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("itemsPerSwimlaneMobile")
    intAdapter.toJson(writer, value.itemsPerSwimlaneMobile)
    writer.name("itemsPerSwimlaneTV")
    intAdapter.toJson(writer, value.itemsPerSwimlaneTV)
    writer.name("defaultImageOrientation")
    vtmGoStorefrontDefaultImageOrientationResponseAdapter.toJson(writer,
        value.defaultImageOrientation)
    writer.name("showAllThreshold")
    vtmGoStorefrontShowAllThresholdResponseAdapter.toJson(writer, value.showAllThreshold)
    writer.endObject()
  }
}
