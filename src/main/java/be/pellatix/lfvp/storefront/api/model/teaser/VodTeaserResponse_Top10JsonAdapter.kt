/*
 * Converts the Top10 teaser model to and from a JSON object with the keys title, target,
 * portraitImageUrl and blockedFor, delegating each field to a Moshi sub-adapter. fromJson reads
 * the keys in any order, skips unknown ones and then calls the constructor directly. toJson writes
 * the four keys in a fixed order.
 */
package be.pellatix.lfvp.storefront.api.model.teaser

import restriction.BlockedForResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import v00.a_2

class VodTeaserResponse_Top10JsonAdapter(
  moshi: Moshi
) : JsonAdapter<VodTeaserResponse.Top10>() {
  /**
   * The order of these names fixes the indices selectName returns: title 0, target 1,
   * portraitImageUrl 2, blockedFor 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "target",
      "portraitImageUrl", "blockedFor")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val teaserTargetResponseAdapter: JsonAdapter<TeaserTargetResponse> =
      moshi.adapter(TeaserTargetResponse::class.java, emptySet(), "target")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "portraitImageUrl")

  private val nullableBlockedForTypeAdapter: JsonAdapter<BlockedForResponse?> =
      moshi.adapter(BlockedForResponse::class.java, emptySet(), "blockedFor")

  override fun toString(): String {
    return buildString(45) {
      append("GeneratedJsonAdapter(").append("VodTeaserResponse.Top10").append(')')
    }
  }

  /**
   * Every field is passed to the constructor explicitly, so no mask or defaults constructor is
   * involved, and portraitImageUrl or blockedFor absent from the JSON become null.
   */
  override fun fromJson(reader: JsonReader): VodTeaserResponse.Top10? = reader.run {
    beginObject()
    var title: String? = null
    var target: TeaserTargetResponse? = null
    var portraitImageUrl: String? = null
    var blockedFor: BlockedForResponse? = null
    while (hasNext()) {
      when (selectName(options)) {
        // An explicit null for title or target is rejected here, as soon as it is read.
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
          // portraitImageUrl
          portraitImageUrl = nullableStringAdapter.fromJson(this)
        }
        3 -> {
          // blockedFor
          blockedFor = nullableBlockedForTypeAdapter.fromJson(this)
        }
        -1 -> {
          // Unknown name, skip it.
          skipName()
          // Discarding the value after the name keeps the reader positioned at the next key.
          skipValue()
        }
      }
    }
    endObject()
    // Keys missing entirely are caught here; for example, {"title":"x"} fails on target.
    return VodTeaserResponse.Top10(
      title = title ?: throw a_2.g("title", "title", this),
      target = target ?: throw a_2.g("target", "target", this),
      portraitImageUrl = portraitImageUrl,
      blockedFor = blockedFor
    )
  }

  override fun toJson(writer: JsonWriter, value_: VodTeaserResponse.Top10?): Unit = writer.run {
    // A null model is refused rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    beginObject()
    name("title")
    stringAdapter.toJson(this, value_.title)
    name("target")
    teaserTargetResponseAdapter.toJson(this, value_.target)
    name("portraitImageUrl")
    nullableStringAdapter.toJson(this, value_.portraitImageUrl)
    name("blockedFor")
    nullableBlockedForTypeAdapter.toJson(this, value_.blockedFor)
    endObject()
  }
}
