/*
 * Reads and writes a VODResponse.Episode as a JSON object with a single episode key, and hands the
 * inner value to Moshi's adapter for PlayableVOD.Episode.
 */
package be.pellatix.vtmgo.common.data.player

import be.pellatix.vtmgo.common.domain.player.PlayableVOD
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VODResponse_EpisodeJsonAdapter(moshi: Moshi) : JsonAdapter<VODResponse.Episode>() {
  /**
   * selectName returns 0 for the key episode and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("episode")

  private val episodeAdapter: JsonAdapter<PlayableVOD.Episode> =
      moshi.adapter(PlayableVOD.Episode::class.java, emptySet(), "episode")

  override fun fromJson(reader: JsonReader): VODResponse.Episode {
    var episode: PlayableVOD.Episode? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null under episode throws instead of leaving the field unset.
        0 -> episode = episodeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("episode", "episode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The object is closed before the check, so a missing episode key throws only after every key
    // has been read. If the key appears twice, the last value wins.
    reader.endObject()
    return VODResponse.Episode(
        episode = episode ?: throw Util.missingProperty("episode", "episode", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: VODResponse.Episode?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("episode")
    // The inner adapter is given the value directly, so the output always has exactly one key.
    episodeAdapter.toJson(writer, value.episode)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(VODResponse.Episode)"
}
