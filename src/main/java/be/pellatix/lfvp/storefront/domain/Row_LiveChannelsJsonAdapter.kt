/*
 * Converts a live-channels row between its JSON object and Row.LiveChannels with Moshi. Delegate
 * adapters from the Moshi instance decode each field into locals. hasDetails and teasers are
 * optional and tracked in a bit mask, so Kotlin's defaults constructor can fill in whatever is
 * missing. That constructor is found by reflection once and cached in constructorRef. toJson
 * writes all seven properties back under the same names.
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
 * A [JsonAdapter] for [Row.LiveChannels] with Kotlin-specific functionality, such as support for
 * default values and constructor invocation.
 */
@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
internal class Row_LiveChannelsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Row.LiveChannels>() {

  /**
   * The position of each name is the index selectName returns, and the when branches in fromJson
   * depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "rowType",
      "metaData", "title", "hasDetails", "teasers", "teaserStyle")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val rowTypeAdapter: JsonAdapter<RowType> = moshi.adapter(RowType::class.java, emptySet(),
      "rowType")

  private val trackingMetaDataAdapter: JsonAdapter<TrackingMetaData> =
      moshi.adapter(TrackingMetaData::class.java, emptySet(), "metaData")

  /**
   * This adapter is for the primitive boolean type, so a JSON null for hasDetails is reported as
   * unexpected rather than decoded.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasDetails")

  /**
   * The adapter is built for the parameterized type List<LiveTeaser> so that each element is
   * decoded as a LiveTeaser.
   */
  private val listOfLiveTeaserAdapter: JsonAdapter<List<LiveTeaser>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LiveTeaser::class.java), emptySet(), "teasers")

  private val nullableTeaserStyleAdapter: JsonAdapter<TeaserStyle?> =
      moshi.adapter(TeaserStyle::class.java, emptySet(), "teaserStyle")

  /**
   * The constructor is resolved on the first decode and reused; Volatile lets other threads see
   * the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<Row.LiveChannels>? = null

  override fun fromJson(reader: JsonReader): Row.LiveChannels? {
    var id: String? = null
    var rowType: RowType? = null
    var metaData: TrackingMetaData? = null
    var title: String? = null
    // false is only a placeholder; if the key is absent, bit 4 stays set and the constructor uses
    // the class default instead, and the non-null start is needed because reflection must unbox
    // this value to a primitive boolean.
    var hasDetails: Boolean? = false
    var teasers: List<LiveTeaser>? = null
    var teaserStyle: TeaserStyle? = null
    // Every bit starts set; branches 4 and 5 clear the bits for parameters 4 and 5 when those keys
    // are read.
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
          hasDetails = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasDetails",
              "hasDetails", reader)
          // hasDetails is parameter 4, so its bit is 0x10; -1 and 0xffffffef gives 0xffffffef.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          teasers = listOfLiveTeaserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teasers",
              "teasers", reader)
          // teasers is parameter 5, so its bit is 0x20; with both keys present, the mask is
          // 0xffffffcf.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // teaserStyle stays null when it is JSON null or absent, and it never touches the mask.
          teaserStyle = nullableTeaserStyleAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // The lookup order is the seven property types, with hasDetails as a primitive boolean,
    // followed by the Int mask and DefaultConstructorMarker.
    val localConstructor: Constructor<Row.LiveChannels> = constructorRef ?:
        Row.LiveChannels::class.java.getDeclaredConstructor(String::class.java,
            RowType::class.java, TrackingMetaData::class.java, String::class.java,
            Boolean::class.javaPrimitiveType, List::class.java, TeaserStyle::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
    // Only id, rowType, metaData and title are checked for absence; hasDetails, teasers and
    // teaserStyle pass through, with the mask deciding which ones get defaults.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        rowType ?: throw Util.missingProperty("rowType", "rowType", reader),
        metaData ?: throw Util.missingProperty("metaData", "metaData", reader),
        title ?: throw Util.missingProperty("title", "title", reader),
        hasDetails,
        teasers,
        teaserStyle,
        mask0,
        /* DefaultConstructorMarker */ null)
  }

  /**
   * A null row is refused; the rest of the method writes each property through its delegate
   * adapter in declaration order.
   */
  override fun toJson(writer: JsonWriter, value: Row.LiveChannels?) {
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

    writer.name("hasDetails")
    // hasDetails is always written, as JSON true or false.
    booleanAdapter.toJson(writer, value.hasDetails)

    writer.name("teasers")
    listOfLiveTeaserAdapter.toJson(writer, value.teasers)

    writer.name("teaserStyle")
    nullableTeaserStyleAdapter.toJson(writer, value.teaserStyle)

    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("Row.LiveChannels").append(')')
  }
}
