/*
 * Converts ContentUser to and from a JSON object with "dislikes", "ids" and "likes". Decoding
 * starts from a fresh ContentUser() and overwrites only the fields the input supplied, so absent
 * keys keep the constructor's null preferences and empty ids map. Encoding writes all three names
 * in a fixed order, and one UserPreference adapter serves both preference fields.
 */
package com.altetra.cxensesdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ContentUserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContentUser>() {
  /**
   * selectName returns the position in this list, so "dislikes" is 0, "ids" is 1 and "likes" is 2,
   * and the when branches below depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dislikes", "ids", "likes")

  private val nullableUserPreferenceAdapter: JsonAdapter<UserPreference?> =
      moshi.adapter<UserPreference?>(UserPreference::class.java, emptySet(), "dislikes")

  private val mutableMapOfStringStringAdapter: JsonAdapter<MutableMap<String, String>> =
      moshi.adapter<MutableMap<String, String>>(Types.newParameterizedType(MutableMap::class.java,
      String::class.java, String::class.java), emptySet(), "ids")

  override fun toString(): String {
    return "GeneratedJsonAdapter(ContentUser)"
  }

  override fun fromJson(reader: JsonReader): ContentUser {
    reader.beginObject()
    var dislikes: UserPreference? = null
    var likes: UserPreference? = null
    // These flags separate an explicit JSON null, which sets the field to null, from an absent
    // key, which leaves the default.
    var isDislikesSet = false
    var isLikesSet = false
    var ids: MutableMap<String, String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          dislikes = nullableUserPreferenceAdapter.fromJson(reader)
          isDislikesSet = true
        }
        // Unlike the preferences, ids may not be null: {"ids":null} throws, while a missing "ids"
        // leaves the empty map.
        1 -> ids = mutableMapOfStringStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("ids", "ids", reader)
        2 -> {
          likes = nullableUserPreferenceAdapter.fromJson(reader)
          isLikesSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ContentUser().apply {
      this.dislikes = if (isDislikesSet) dislikes else this.dislikes
      // This assignment compiles because the ids setter is internal.
      this.ids = ids ?: this.ids
      this.likes = if (isLikesSet) likes else this.likes
    }
  }

  override fun toJson(writer: JsonWriter, value_: ContentUser?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dislikes")
    nullableUserPreferenceAdapter.toJson(writer, value_.dislikes)
    writer.name("ids")
    mutableMapOfStringStringAdapter.toJson(writer, value_.ids)
    writer.name("likes")
    nullableUserPreferenceAdapter.toJson(writer, value_.likes)
    writer.endObject()
  }
}
