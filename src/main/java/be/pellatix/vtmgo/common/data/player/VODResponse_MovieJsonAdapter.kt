/*
 * Reads and writes a VODResponse.Movie as a JSON object holding one movie key; the inner value
 * goes through Moshi's adapter for PlayableVOD.Movie.
 */
package be.pellatix.vtmgo.common.data.player

import be.pellatix.vtmgo.common.domain.player.PlayableVOD
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VODResponse_MovieJsonAdapter(moshi: Moshi) : JsonAdapter<VODResponse.Movie>() {
  /**
   * Matching a name against these options yields 0 for movie and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("movie")

  private val movieAdapter: JsonAdapter<PlayableVOD.Movie> = moshi.adapter(PlayableVOD.Movie::class.java, emptySet(), "movie")

  override fun fromJson(reader: JsonReader): VODResponse.Movie {
    var movie: PlayableVOD.Movie? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null under movie is an error, not an absent value.
        0 -> movie = movieAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("movie", "movie", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // A missing movie key throws here, after the object is fully consumed. A repeated key keeps
    // its last value.
    reader.endObject()
    return VODResponse.Movie(
        movie = movie ?: throw Util.missingProperty("movie", "movie", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: VODResponse.Movie?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("movie")
    // The written object always contains just the movie key, whatever extra keys the input had.
    movieAdapter.toJson(writer, value.movie)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(VODResponse.Movie)"
}
