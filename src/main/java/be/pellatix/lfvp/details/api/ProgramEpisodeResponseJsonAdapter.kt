/*
 * Converts JSON objects to ProgramEpisodeResponse and back with Moshi's streaming reader and
 * writer. fromJson matches each key against the options table, hands the value to a per-type child
 * adapter fetched from Moshi at construction, and keeps the results in locals. Only
 * playerPositionSeconds and userProgressPercentage record their presence in a bit mask. When
 * either is absent, the object is built through Kotlin's synthetic defaults constructor, which is
 * found by reflection once and cached in constructorRef. toJson writes all thirteen fields in a
 * fixed order.
 */
package be.pellatix.lfvp.details.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class ProgramEpisodeResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProgramEpisodeResponse>() {
  /**
   * The order of keys here fixes the index that selectName returns in fromJson, so adding or
   * reordering a name means renumbering the when branches to match.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id",
          "name",
          "description",
          "index",
          "availability",
          "playerPositionSeconds",
          "durationSeconds",
          "userProgressPercentage",
          "imageUrl",
          "broadcastTimestamp",
          "doneWatching",
          "downloadAllowed",
          "blockedFor")

  /**
   * Shared by both non-null string fields, id and name, even though the lookup names only id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Shared by description, imageUrl and blockedFor, each of which accepts an explicit JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "description")

  /**
   * Shared by index and userProgressPercentage; a JSON null read through it becomes an
   * unexpectedNull error at the call site.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "index")

  private val nullableDetailAvailabilityResponseAdapter: JsonAdapter<DetailAvailabilityResponse?> =
      moshi.adapter(DetailAvailabilityResponse::class.java, emptySet(), "availability")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "playerPositionSeconds")

  /**
   * javaObjectType requests the boxed Integer, so durationSeconds can hold null, unlike
   * intAdapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "durationSeconds")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "broadcastTimestamp")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "doneWatching")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "downloadAllowed")

  @Volatile
  private var constructorRef: Constructor<ProgramEpisodeResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ProgramEpisodeResponse)"

  override fun fromJson(reader: JsonReader): ProgramEpisodeResponse {
    var id: String? = null
    var name: String? = null
    var description: String? = null
    var index: Int? = null
    var availability: DetailAvailabilityResponse? = null
    // This 0L is a placeholder: if the key is absent, bit 5 stays set and the defaults constructor
    // uses the declared default instead.
    var playerPositionSeconds: Long = 0L
    var durationSeconds: Int? = null
    // As with playerPositionSeconds, this 0 is ignored when bit 7 is still set.
    var userProgressPercentage: Int = 0
    var imageUrl: String? = null
    var broadcastTimestamp: Date? = null
    var doneWatching: Boolean? = null
    var downloadAllowed: Boolean? = null
    var blockedFor: String? = null
    // Bits cleared for parameters with default values that were present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the position of a known key in options, or -1 for an unknown key; a
      // repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A key that is present but holds JSON null fails here for a non-null field; an absent key
        // is caught later by missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index",
            reader)
        4 -> availability = nullableDetailAvailabilityResponseAdapter.fromJson(reader)
        5 -> {
          playerPositionSeconds = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("playerPositionSeconds", "playerPositionSeconds", reader)
          // Clears bit 5, the constructor position of playerPositionSeconds, so the value read is
          // used instead of the default; bit 7 below plays the same role for
          // userProgressPercentage.
          mask0 = mask0 and 0x20.inv()
        }
        6 -> durationSeconds = nullableIntAdapter.fromJson(reader)
        7 -> {
          userProgressPercentage = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("userProgressPercentage", "userProgressPercentage", reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> imageUrl = nullableStringAdapter.fromJson(reader)
        9 -> broadcastTimestamp = nullableDateAdapter.fromJson(reader)
        10 -> doneWatching = nullableBooleanAdapter.fromJson(reader)
        11 -> downloadAllowed = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("downloadAllowed", "downloadAllowed", reader)
        12 -> blockedFor = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // -161 is -1 with bits 5 and 7 cleared (-1 - 32 - 128), which means both defaulted keys were
    // read. For example, JSON without userProgressPercentage leaves mask0 at -129 and takes the
    // reflective path.
    if (mask0 == -161) {
      // All parameters with default values are present, invoke the constructor directly
      return ProgramEpisodeResponse(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          description = description,
          index = index ?: throw Util.missingProperty("index", "index", reader),
          availability = availability,
          playerPositionSeconds = playerPositionSeconds,
          durationSeconds = durationSeconds,
          userProgressPercentage = userProgressPercentage,
          imageUrl = imageUrl,
          broadcastTimestamp = broadcastTimestamp,
          doneWatching = doneWatching,
          downloadAllowed = downloadAllowed ?: throw Util.missingProperty("downloadAllowed",
              "downloadAllowed", reader),
          blockedFor = blockedFor
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ProgramEpisodeResponse> = this.constructorRef
          ?: ProgramEpisodeResponse::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              DetailAvailabilityResponse::class.java, Long::class.javaPrimitiveType,
              Int::class.javaObjectType, Int::class.javaPrimitiveType, String::class.java,
              Date::class.java, Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType,
              String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the parameter types looked up above: the thirteen fields, then mask0,
      // whose set bits select defaults, then a null marker. Missing required fields throw
      // missingProperty before the call is made.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          description,
          index ?: throw Util.missingProperty("index", "index", reader),
          availability,
          playerPositionSeconds,
          durationSeconds,
          userProgressPercentage,
          imageUrl,
          broadcastTimestamp,
          doneWatching,
          downloadAllowed ?: throw Util.missingProperty("downloadAllowed", "downloadAllowed",
              reader),
          blockedFor,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes every property in the same order as options, with nullable fields going through the
   * nullable adapters. A null value itself is rejected because this adapter is not null-safe.
   */
  override fun toJson(writer: JsonWriter, value: ProgramEpisodeResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("index")
    intAdapter.toJson(writer, value.index)
    writer.name("availability")
    nullableDetailAvailabilityResponseAdapter.toJson(writer, value.availability)
    writer.name("playerPositionSeconds")
    longAdapter.toJson(writer, value.playerPositionSeconds)
    writer.name("durationSeconds")
    nullableIntAdapter.toJson(writer, value.durationSeconds)
    writer.name("userProgressPercentage")
    intAdapter.toJson(writer, value.userProgressPercentage)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value.imageUrl)
    writer.name("broadcastTimestamp")
    nullableDateAdapter.toJson(writer, value.broadcastTimestamp)
    writer.name("doneWatching")
    nullableBooleanAdapter.toJson(writer, value.doneWatching)
    writer.name("downloadAllowed")
    booleanAdapter.toJson(writer, value.downloadAllowed)
    writer.name("blockedFor")
    nullableStringAdapter.toJson(writer, value.blockedFor)
    writer.endObject()
  }
}
