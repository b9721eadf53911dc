/*
 * Converts the Swimlane teaser model to and from a JSON object with the keys title, target,
 * blockedFor, imageUrl and comingSoon, using one Moshi sub-adapter per field. fromJson reads the
 * keys in any order and skips unknown ones. It records in a bit mask whether comingSoon appeared.
 * If it did not, the object is built through a reflectively found defaults constructor, which is
 * cached in constructorRef. toJson writes the five keys in a fixed order.
 */
package be.pellatix.lfvp.storefront.api.model.teaser

import restriction.BlockedForResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import v00.a_2
import java.lang.reflect.Constructor

class VodTeaserResponse_SwimlaneJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VodTeaserResponse.Swimlane>() {
  /**
   * The order of these names fixes the indices selectName returns: title 0, target 1, blockedFor
   * 2, imageUrl 3, comingSoon 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "target", "blockedFor",
      "imageUrl", "comingSoon")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val teaserTargetResponseAdapter: JsonAdapter<TeaserTargetResponse> =
      moshi.adapter(TeaserTargetResponse::class.java, emptySet(), "target")

  private val nullableBlockedForTypeAdapter: JsonAdapter<BlockedForResponse?> =
      moshi.adapter(BlockedForResponse::class.java, emptySet(), "blockedFor")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageUrl")

  private val nullableComingSoonResponseAdapter: JsonAdapter<ComingSoonResponse?> =
      moshi.adapter(ComingSoonResponse::class.java, emptySet(), "comingSoon")

  /**
   * Filled on the first parse that lacks comingSoon and reused afterwards; being volatile, a value
   * stored by one thread is seen by others, and a race at worst repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<VodTeaserResponse.Swimlane>? = null

  override fun toString(): String {
    return buildString(48) {
      append("GeneratedJsonAdapter(").append("VodTeaserResponse.Swimlane").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): VodTeaserResponse.Swimlane? = reader.run {
    // Starts with every bit set; bit 4 (0x10) stands for comingSoon, the fifth constructor
    // parameter, and a bit still set tells Kotlin's defaults constructor to use that parameter's
    // declared default.
    var _mask = -1

    beginObject()
    var title: String? = null
    var target: TeaserTargetResponse? = null
    var blockedFor: BlockedForResponse? = null
    var imageUrl: String? = null
    var comingSoon: ComingSoonResponse? = null
    while (hasNext()) {
      when (selectName(options)) {
        // An explicit JSON null for title or target is rejected at once, while blockedFor and
        // imageUrl simply keep null.
        0 -> {
          // title
          title = stringAdapter.fromJson(this) ?: throw a_2.m("title", "title",
              this)
        }
        1 -> {
          // target
          target = teaserTargetResponseAdapter.fromJson(this) ?: throw a_2.m("target",
              "target", this)
        }
        2 -> {
          // blockedFor
          blockedFor = nullableBlockedForTypeAdapter.fromJson(this)
        }
        3 -> {
          // imageUrl
          imageUrl = nullableStringAdapter.fromJson(this)
        }
        4 -> {
          // comingSoon
          comingSoon = nullableComingSoonResponseAdapter.fromJson(this)
          // The bit is cleared even when the value read is null, so "comingSoon": null yields null
          // rather than the default.
          _mask = _mask and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          skipName()
          // skipValue drops the whole value, including any nested object or array, so parsing
          // resumes at the next key.
          skipValue()
        }
      }
    }
    endObject()
    // 0xffffffef is ~0x10, or -17, so this holds only when the comingSoon key was read; an object
    // with just title and target leaves -1 and takes the reflective path.
    if (_mask == 0xffffffef.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return VodTeaserResponse.Swimlane(
        title = title ?: throw a_2.g("title", "title", this),
        target = target ?: throw a_2.g("target", "target", this),
        blockedFor = blockedFor,
        imageUrl = imageUrl,
        comingSoon = comingSoon
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<VodTeaserResponse.Swimlane> =
        this@VodTeaserResponse_SwimlaneJsonAdapter.constructorRef ?:
            VodTeaserResponse.Swimlane::class.java.getDeclaredConstructor(String::class.java,
            TeaserTargetResponse::class.java, BlockedForResponse::class.java, String::class.java,
            ComingSoonResponse::class.java, Int::class.javaPrimitiveType,
            a_2.c).also {
          this@VodTeaserResponse_SwimlaneJsonAdapter.constructorRef = it
        }
    // Title and target missing from the JSON altogether are caught here, since the loop only
    // rejects explicit nulls; the mask makes the constructor substitute the default for
    // comingSoon.
    return localConstructor.newInstance(
      title ?: throw a_2.g("title", "title", this),
      target ?: throw a_2.g("target", "target", this),
      blockedFor,
      imageUrl,
      comingSoon,
      _mask,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: VodTeaserResponse.Swimlane?): Unit = writer.run {
    // A null model is refused rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    beginObject()
    name("title")
    stringAdapter.toJson(this, value_.title)
    name("target")
    teaserTargetResponseAdapter.toJson(this, value_.target)
    name("blockedFor")
    nullableBlockedForTypeAdapter.toJson(this, value_.blockedFor)
    name("imageUrl")
    nullableStringAdapter.toJson(this, value_.imageUrl)
    name("comingSoon")
    nullableComingSoonResponseAdapter.toJson(this, value_.comingSoon)
    endObject()
  }
}
