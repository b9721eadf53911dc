/*
 * Converts a continue-watching row between its JSON object and Row.ContinueWatching using Moshi.
 * The constructor asks the Moshi instance for one delegate adapter per field type. fromJson keeps
 * each decoded value in a local and records in a bit mask which defaultable arguments were
 * present. It then builds the row through Kotlin's defaults constructor, which it finds by
 * reflection and caches in constructorRef. toJson writes every property back under the same names
 * in a fixed order.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.vtmgo.common.domain.tracking.TrackingMetaData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import feature.app.api.content.model.RowType
import feature.app.api.content.model.TeaserStyle
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [Row.ContinueWatching] with Kotlin-specific functionality, such as support for
 * default values and constructor invocation.
 */
@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
internal class Row_ContinueWatchingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Row.ContinueWatching>() {

  /**
   * selectName returns a name's position in this list, so the order must match the when branches
   * in fromJson, and a new name needs a branch with the next index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "rowType",
      "metaData", "title", "teasers", "teaserStyle")

  /**
   * This adapter is shared by id and title; the third argument only labels errors if Moshi cannot
   * find an adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val rowTypeAdapter: JsonAdapter<RowType> = moshi.adapter(RowType::class.java, emptySet(),
      "rowType")

  private val trackingMetaDataAdapter: JsonAdapter<TrackingMetaData> =
      moshi.adapter(TrackingMetaData::class.java, emptySet(), "metaData")

  private val listOfContinueWatchingAdapter:
      JsonAdapter<List<VODTeaser.ContinueWatching>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      VODTeaser.ContinueWatching::class.java), emptySet(), "teasers")

  private val nullableTeaserStyleAdapter: JsonAdapter<TeaserStyle?> =
      moshi.adapter(TeaserStyle::class.java, emptySet(), "teaserStyle")

  /**
   * The constructor is looked up on the first decode and reused after that; Volatile makes a
   * stored reference visible to other threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Row.ContinueWatching>? = null

  override fun fromJson(reader: JsonReader): Row.ContinueWatching? {
    var id: String? = null
    var rowType: RowType? = null
    var metaData: TrackingMetaData? = null
    var title: String? = null
    var teasers: List<VODTeaser.ContinueWatching>? = null
    var teaserStyle: TeaserStyle? = null
    // All bits start set, meaning "use the default"; bit n stands for constructor parameter n, and
    // a branch clears its bit once that value has been read.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // A key not in options gives -1 and is skipped along with its whole value, so extra fields
      // do not fail the parse.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a required field throws here, while a key that never appears
          // is only reported after the loop.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          rowType = rowTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rowType", "rowType",
              reader)
        }
        2 -> {
          metaData = trackingMetaDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metaData",
              "metaData", reader)
        }
        3 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        4 -> {
          teasers = listOfContinueWatchingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teasers",
              "teasers", reader)
          // teasers is parameter 4, so its bit is 0x10; -1 and 0xffffffef gives 0xffffffef, which
          // tells the constructor the list was supplied.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // There is no null check and no mask change here, so a JSON null or a missing key leaves
          // teaserStyle null.
          teaserStyle = nullableTeaserStyleAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // The lookup uses the six property types followed by the Int mask and the
    // DefaultConstructorMarker that Kotlin adds to a class with default arguments.
    val localConstructor: Constructor<Row.ContinueWatching> = constructorRef ?:
        Row.ContinueWatching::class.java.getDeclaredConstructor(String::class.java,
            RowType::class.java, TrackingMetaData::class.java, String::class.java, List::class.java,
            TeaserStyle::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
    // If teasers never appeared, null is passed, but its bit is still set, so the class's own
    // default for that parameter is used in its place.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        rowType ?: throw Util.missingProperty("rowType", "rowType", reader),
        metaData ?: throw Util.missingProperty("metaData", "metaData", reader),
        title ?: throw Util.missingProperty("title", "title", reader),
        teasers,
        teaserStyle,
        mask0,
        /* DefaultConstructorMarker */ null)
  }

  /**
   * Every property is written, including nullable ones; whether a null teaserStyle shows up in the
   * output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: Row.ContinueWatching?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)

    writer.name("rowType")
    rowTypeAdapter.toJson(writer, value.rowType)

    writer.name("metaData")
    trackingMetaDataAdapter.toJson(writer, value.metaData)

    writer.name("title")
    stringAdapter.toJson(writer, value.title)

    writer.name("teasers")
    listOfContinueWatchingAdapter.toJson(writer, value.teasers)

    writer.name("teaserStyle")
    nullableTeaserStyleAdapter.toJson(writer, value.teaserStyle)

    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("Row.ContinueWatching").append(')')
  }
}
