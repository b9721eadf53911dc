/*
 * Converts a header row between its JSON object and Row.Header with Moshi. fromJson reads id,
 * platform, rowType, metaData and a marketing teaser through delegate adapters built from the
 * Moshi instance. It treats platform as the only optional field and marks it in a bit mask when
 * present. The row is then created through Kotlin's cached defaults constructor. toJson emits the
 * same five names in a fixed order.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.vtmgo.common.domain.tracking.TrackingMetaData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import feature.app.api.content.model.RowType
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [Row.Header] with Kotlin-specific functionality, such as support for default
 * values and constructor invocation.
 */
@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
internal class Row_HeaderJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Row.Header>() {

  /**
   * The index of each name here is the value selectName returns, so platform is branch 1 and
   * teaser is branch 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "platform", "rowType", "metaData", "teaser")

  /**
   * The same String adapter decodes both id and platform.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val rowTypeAdapter: JsonAdapter<RowType> = moshi.adapter(RowType::class.java, emptySet(),
      "rowType")

  private val trackingMetaDataAdapter: JsonAdapter<TrackingMetaData> =
      moshi.adapter(TrackingMetaData::class.java, emptySet(), "metaData")

  private val marketingAdapter: JsonAdapter<VODTeaser.Marketing> =
      moshi.adapter(VODTeaser.Marketing::class.java, emptySet(), "teaser")

  /**
   * This reflective lookup is cached after the first decode and published to other threads through
   * Volatile.
   */
  @Volatile
  private var constructorRef: Constructor<Row.Header>? = null

  override fun fromJson(reader: JsonReader): Row.Header? {
    var id: String? = null
    var platform: String? = null
    var rowType: RowType? = null
    var metaData: TrackingMetaData? = null
    var teaser: VODTeaser.Marketing? = null
    // Only bit 1, for platform, is ever cleared; the other parameters are always supplied or the
    // decode fails.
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
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          // A platform value that is present but JSON null is rejected, yet a missing platform key
          // is not an error.
          platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform", "platform",
              reader)
          // platform is parameter 1, so its bit is 0x2; -1 and 0xfffffffd gives 0xfffffffd.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          rowType = rowTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rowType", "rowType",
              reader)
        }
        3 -> {
          metaData = trackingMetaDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metaData",
              "metaData", reader)
        }
        4 -> {
          // The teaser must be a non-null object, and it is decoded by the Marketing teaser
          // adapter.
          teaser = marketingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teaser", "teaser",
              reader)
        }
      }
    }
    reader.endObject()
    // The parameter types must match the declared order of Row.Header's properties, plus the mask
    // and marker that Kotlin appends.
    val localConstructor: Constructor<Row.Header> = constructorRef ?:
        Row.Header::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            RowType::class.java, TrackingMetaData::class.java, VODTeaser.Marketing::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
    // platform is passed as it is, with no missing check; when its bit is still set, the
    // constructor applies the class default instead.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        platform,
        rowType ?: throw Util.missingProperty("rowType", "rowType", reader),
        metaData ?: throw Util.missingProperty("metaData", "metaData", reader),
        teaser ?: throw Util.missingProperty("teaser", "teaser", reader),
        mask0,
        /* DefaultConstructorMarker */ null)
  }

  /**
   * A null row is refused here, so callers that may pass null have to wrap the adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: Row.Header?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)

    writer.name("platform")
    stringAdapter.toJson(writer, value.platform)

    writer.name("rowType")
    rowTypeAdapter.toJson(writer, value.rowType)

    writer.name("metaData")
    trackingMetaDataAdapter.toJson(writer, value.metaData)

    writer.name("teaser")
    marketingAdapter.toJson(writer, value.teaser)

    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Row.Header").append(')') }
}
