/*
 * Converts LinearChannel to and from JSON with Moshi. fromJson walks the object's keys through the
 * options table and reads each value with the matching delegate adapter. It then checks that every
 * required field arrived before building the channel. toJson writes the five keys in a fixed order
 * with the same delegates, which are fetched from Moshi once, in the constructor, and reused on
 * every call.
 */
package be.pellatix.vtmgo.live.domain

import be.pellatix.vtmgo.common.domain.live.LiveBroadcast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class LinearChannelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LinearChannel>() {
  /**
   * Key order matters: selectName returns a key's position in this list, so index 0 is channelId
   * and 4 is seoKey, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channelId", "name", "broadcasts",
      "channelLogoUrl", "seoKey")

  /**
   * One non-null String adapter serves channelId, name and seoKey.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "channelId")

  private val listOfLiveBroadcastAdapter: JsonAdapter<List<LiveBroadcast>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LiveBroadcast::class.java),
      emptySet(), "broadcasts")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "channelLogoUrl")

  public override fun fromJson(reader: JsonReader): LinearChannel {
    var channelId0: String? = null
    var name0: String? = null
    var broadcasts0: List<LiveBroadcast>? = null
    var channelLogoUrl0: String? = null
    var seoKey0: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value; an explicit JSON null in a required field
      // throws at once, while an absent one is caught after the loop.
      when (reader.selectName(options)) {
        0 -> channelId0 = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("channelId", "channelId", reader)
        1 -> name0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> broadcasts0 = listOfLiveBroadcastAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("broadcasts", "broadcasts", reader)
        // channelLogoUrl alone may be null or absent, and both cases leave it null.
        3 -> channelLogoUrl0 = nullableStringAdapter.fromJson(reader)
        4 -> seoKey0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seoKey",
            "seoKey", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skips are needed, otherwise the unread value would be taken as the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LinearChannel(
        channelId = channelId0 ?: throw Util.missingProperty("channelId", "channelId", reader),
        name = name0 ?: throw Util.missingProperty("name", "name", reader),
        broadcasts = broadcasts0 ?: throw Util.missingProperty("broadcasts", "broadcasts",
            reader),
        channelLogoUrl = channelLogoUrl0,
        seoKey = seoKey0 ?: throw Util.missingProperty("seoKey", "seoKey", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LinearChannel?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channelId")
    stringAdapter.toJson(writer, value_.channelId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("broadcasts")
    listOfLiveBroadcastAdapter.toJson(writer, value_.broadcasts)
    writer.name("channelLogoUrl")
    nullableStringAdapter.toJson(writer, value_.channelLogoUrl)
    writer.name("seoKey")
    stringAdapter.toJson(writer, value_.seoKey)
    writer.endObject()
  }

  /**
   * Capacity 35 fits the result exactly: 21 characters of prefix, 13 of LinearChannel and 1
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("LinearChannel").append(')') }
}
