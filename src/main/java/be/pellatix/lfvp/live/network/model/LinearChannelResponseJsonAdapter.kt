/*
 * Converts LinearChannelResponse to and from JSON with Moshi, and takes its string and
 * broadcast-list adapters from the Moshi instance when it is built. Reading collects each known
 * field into a local and skips unknown names. It then builds the response, and fails if a required
 * field is absent or given as null. Writing emits all five fields in a fixed order.
 */
package be.pellatix.lfvp.live.network.model

import com.squareup.moshi.Types

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * data class LinearChannelResponse (
 *   val channelId: kotlin.String,
 *   val name: kotlin.String,
 *   val broadcasts: kotlin.collections.List<be.pellatix.lfvp.live.network.model.LiveBroadcastResponse>,
 *   val channelLogoUrl: kotlin.String?,
 *   val seoKey: kotlin.String
 * )
 * ```
 */
internal class LinearChannelResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LinearChannelResponse>() {
  /**
   * selectName returns the position of a matched name in this list, so this order must match the
   * when branches in fromJson: channelId is 0, seoKey is 4, and any other name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channelId", "name", "broadcasts",
      "channelLogoUrl", "seoKey")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "channelId")

  /**
   * Built from a parameterized type so Moshi resolves the LiveBroadcastResponse element adapter
   * rather than a raw list.
   */
  private val listOfLiveBroadcastResponseAdapter: JsonAdapter<List<LiveBroadcastResponse>> =
    moshi.adapter(Types.newParameterizedType(List::class.java, LiveBroadcastResponse::class.java),
        emptySet(), "broadcasts")

  /**
   * Only channelLogoUrl uses this adapter, so only it accepts a JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "channelLogoUrl")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("LinearChannelResponse").append(')') }

  /**
   * A repeated key overwrites the earlier value. A required key given as null fails at once with
   * unexpectedNull. One never given fails after the object closes, with missingProperty.
   */
  public override fun fromJson(reader: JsonReader): LinearChannelResponse {
    var channelId: String? = null
    var name: String? = null
    var broadcasts: List<LiveBroadcastResponse>? = null
    var channelLogoUrl: String? = null
    var seoKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> channelId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelId",
            "channelId", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> broadcasts = listOfLiveBroadcastResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("broadcasts", "broadcasts", reader)
        // Both a JSON null and an absent key leave channelLogoUrl null.
        3 -> channelLogoUrl = nullableStringAdapter.fromJson(reader)
        4 -> seoKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seoKey", "seoKey",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader on the next key, so extra server
          // fields do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LinearChannelResponse(
        channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        broadcasts = broadcasts ?: throw Util.missingProperty("broadcasts", "broadcasts", reader),
        channelLogoUrl = channelLogoUrl,
        seoKey = seoKey ?: throw Util.missingProperty("seoKey", "seoKey", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LinearChannelResponse?) {
    // Null values are rejected, so a caller that needs them must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channelId")
    stringAdapter.toJson(writer, value_.channelId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("broadcasts")
    listOfLiveBroadcastResponseAdapter.toJson(writer, value_.broadcasts)
    writer.name("channelLogoUrl")
    nullableStringAdapter.toJson(writer, value_.channelLogoUrl)
    writer.name("seoKey")
    stringAdapter.toJson(writer, value_.seoKey)
    writer.endObject()
  }
}
