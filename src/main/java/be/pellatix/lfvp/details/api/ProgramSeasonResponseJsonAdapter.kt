/*
 * Converts JSON objects to ProgramSeasonResponse and back. Every constructor parameter has a
 * default, so reading each of the three keys clears its own mask bit. If all three keys were
 * present, the data class constructor is called directly. Otherwise the cached synthetic defaults
 * constructor receives mask0 and fills in the missing values.
 */
package be.pellatix.lfvp.details.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProgramSeasonResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProgramSeasonResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("episodes", "index", "upsell")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi resolves the
   * ProgramEpisodeResponse adapter for each list item.
   */
  private val listOfProgramEpisodeResponseAdapter: JsonAdapter<List<ProgramEpisodeResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProgramEpisodeResponse::class.java), emptySet(),
      "episodes")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "index")

  private val nullableUpsellResponseAdapter: JsonAdapter<UpsellResponse?> =
      moshi.adapter(UpsellResponse::class.java, emptySet(), "upsell")

  @Volatile
  private var constructorRef: Constructor<ProgramSeasonResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ProgramSeasonResponse)"

  override fun fromJson(reader: JsonReader): ProgramSeasonResponse {
    var episodes: List<ProgramEpisodeResponse>? = null
    // Placeholder 0; when the key is missing, bit 1 stays set and the declared default applies
    // instead.
    var index: Int = 0
    var upsell: UpsellResponse? = null
    // Bits cleared for parameters with default values that were present in the JSON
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
          episodes = listOfProgramEpisodeResponseAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("episodes", "episodes", reader)
          // Bits 0, 1 and 2 follow the constructor positions of episodes, index and upsell.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index",
              reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          upsell = nullableUpsellResponseAdapter.fromJson(reader)
          // An explicit JSON null for upsell still clears bit 2, so null is passed rather than the
          // default, which is also null.
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with its low three bits cleared, meaning every key was seen. This also guarantees
    // that episodes is non-null for the cast below.
    if (mask0 == -8) {
      // All parameters with default values are present, invoke the constructor directly
      return ProgramSeasonResponse(
          episodes = episodes as List<ProgramEpisodeResponse>,
          index = index,
          upsell = upsell
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ProgramSeasonResponse> = this.constructorRef
          ?: ProgramSeasonResponse::class.java.getDeclaredConstructor(List::class.java,
              Int::class.javaPrimitiveType, UpsellResponse::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // For {"index":3}, mask0 is -3. Bits 0 and 2 stay set, so the null episodes argument is
      // replaced by emptyList() and upsell by null.
      return localConstructor.newInstance(
          episodes,
          index,
          upsell,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes all three keys in order; a null value is rejected because the adapter is not wrapped
   * with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: ProgramSeasonResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("episodes")
    listOfProgramEpisodeResponseAdapter.toJson(writer, value.episodes)
    writer.name("index")
    intAdapter.toJson(writer, value.index)
    writer.name("upsell")
    nullableUpsellResponseAdapter.toJson(writer, value.upsell)
    writer.endObject()
  }
}
