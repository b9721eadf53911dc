/*
 * Reads and writes VtmGoStorefrontShowAllThresholdResponse, whose three integer fields each
 * default to 0. fromJson records in a bit mask which fields arrived. If all three arrived it calls
 * the normal constructor; otherwise it calls the Kotlin defaults constructor through reflection
 * and caches it in constructorRef. toJson always writes all three fields.
 */
package be.pellatix.lfvp.config.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VtmGoStorefrontShowAllThresholdResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<VtmGoStorefrontShowAllThresholdResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("phone", "tablet", "tv")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "phone")

  /**
   * Filled on first use. It is volatile so other threads see the cached constructor.
   */
  @Volatile
  private var constructorRef: Constructor<VtmGoStorefrontShowAllThresholdResponse>? = null

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("VtmGoStorefrontShowAllThresholdResponse").append(')') }

  override fun fromJson(reader: JsonReader): VtmGoStorefrontShowAllThresholdResponse {
    var phone: Int? = 0
    var tablet: Int? = 0
    var tv: Int? = 0
    // Bits 0, 1 and 2 stand for phone, tablet and tv. A bit that is still set means that field was
    // absent.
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
          phone = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          tablet = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tablet", "tablet",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          tv = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tv", "tv", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with its low three bits cleared. For {"phone": 2, "tv": 5} the mask goes
    // from -1 to 0xfffffffe to 0xfffffffa, which does not match, so the else branch runs.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return VtmGoStorefrontShowAllThresholdResponse(
          phone!!,
          tablet!!,
          tv!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<VtmGoStorefrontShowAllThresholdResponse> =
          this.constructorRef ?:
          VtmGoStorefrontShowAllThresholdResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // With mask 0xfffffffa only bit 1 is set, so tablet takes its default of 0 and the
      // placeholder local is ignored. The null fills the marker parameter.
      return localConstructor.newInstance(
          phone,
          tablet,
          tv,
          mask0,
          null
      )
    }
  }

  /**
   * Values equal to the defaults are still written, so the output always contains all three keys.
   */
  override fun toJson(writer: JsonWriter, value: VtmGoStorefrontShowAllThresholdResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone")
    intAdapter.toJson(writer, value.phone)
    writer.name("tablet")
    intAdapter.toJson(writer, value.tablet)
    writer.name("tv")
    intAdapter.toJson(writer, value.tv)
    writer.endObject()
  }
}
