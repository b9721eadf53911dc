/*
 * Converts JSON objects to and from RowResponse.LiveChannels by delegating each property to an
 * adapter obtained from Moshi at construction. fromJson collects values into locals while
 * streaming names and rejects explicit nulls for non-nullable properties. After the object ends,
 * it throws for absent required ones. Whether "teasers" was present, tracked in a mask, selects
 * either the normal constructor or a cached reflective constructor that fills in the default for
 * teasers. toJson emits the properties in the same order as the options list.
 */
package be.pellatix.lfvp.storefront.api.model.row

import be.pellatix.lfvp.storefront.api.model.teaser.LiveTeaserResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import rowtype.RowType
import teaserstyle.TeaserStyle

class RowResponse_LiveChannelsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RowResponse.LiveChannels>() {
  /**
   * Resolved lazily on the first input without "teasers" and reused afterwards. A concurrent first
   * lookup just repeats the reflective call.
   */
  @Volatile
  private var constructorRef: Constructor<RowResponse.LiveChannels>? = null

  /**
   * Here "teasers" sits before "teaserStyle", the reverse of the ContinueWatching adapter, so
   * branch 5 is teasers and branch 6 is teaserStyle. Reordering this list requires renumbering the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "rowType", "metaData",
      "hasDetail", "title", "teasers", "teaserStyle")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val rowTypeAdapter: JsonAdapter<RowType> = moshi.adapter(RowType::class.java,
      emptySet(), "rowType")

  private val trackingMetaDataResponseAdapter:
      JsonAdapter<TrackingMetaDataResponse> =
      moshi.adapter(TrackingMetaDataResponse::class.java, emptySet(), "metaData")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "hasDetail")

  /**
   * Parses teasers as a list of LiveTeaserResponse. The parameterized type lets Moshi choose an
   * element adapter for that class.
   */
  private val listOfLiveTeaserResponseAdapter:
      JsonAdapter<List<LiveTeaserResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LiveTeaserResponse::class.java),
      emptySet(), "teasers")

  private val nullableTeaserStyleAdapter: JsonAdapter<TeaserStyle?> =
      moshi.adapter(TeaserStyle::class.java, emptySet(), "teaserStyle")

  override fun fromJson(reader: JsonReader): RowResponse.LiveChannels {
    var id: String? = null
    var rowType: RowType? = null
    var metaData: TrackingMetaDataResponse? = null
    var hasDetail: Boolean? = null
    var title: String? = null
    var teasers: List<LiveTeaserResponse>? = null
    var teaserStyle: TeaserStyle? = null
    // Bit 5 is cleared once "teasers" has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A name given twice keeps its last value. Only teaserStyle accepts a JSON null; any other
      // property that is null throws unexpectedNull immediately.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> rowType = rowTypeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("rowType", "rowType", reader)
        2 -> metaData = trackingMetaDataResponseAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("metaData", "metaData", reader)
        3 -> hasDetail = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("hasDetail", "hasDetail", reader)
        4 -> title = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("title", "title", reader)
        // Clearing the bit only after a non-null list is stored is what makes the later cast of
        // teasers hold.
        5 -> {
          teasers = listOfLiveTeaserResponseAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("teasers", "teasers", reader)
          mask0 = mask0 and 0x20.inv()
        }
        // Either absent or null, teaserStyle stays null and no bit records it.
        6 -> teaserStyle = nullableTeaserStyleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // From -1, clearing bit 5 (0x20) gives 0xffffffdf, which is -33. Equality therefore means
    // teasers was read; any other value means it never appeared.
    if (mask0 == 0xffffffdf.toInt()) {
      // Every defaulted parameter is present, so the constructor is called directly.
      return RowResponse.LiveChannels(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          rowType = rowType ?: throw Util.missingProperty("rowType", "rowType", reader),
          metaData = metaData ?: throw Util.missingProperty("metaData", "metaData", reader),
          hasDetail = hasDetail ?: throw Util.missingProperty("hasDetail", "hasDetail",
              reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          teasers = teasers as List<LiveTeaserResponse>,
          teaserStyle = teaserStyle
      )
    } else {
      // Missing "teasers" falls back to its default through the synthetic constructor.
      val localConstructor: Constructor<RowResponse.LiveChannels> = this.constructorRef
          ?: RowResponse.LiveChannels::class.java.getDeclaredConstructor(String::class.java,
          RowType::class.java, TrackingMetaDataResponse::class.java,
          Boolean::class.javaPrimitiveType, String::class.java, List::class.java,
          TeaserStyle::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the declared parameter order, teasers before teaserStyle, then the mask
      // and a null marker. A set bit asks Kotlin for that parameter's default, so a null teasers
      // here is replaced by the default.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          rowType ?: throw Util.missingProperty("rowType", "rowType", reader),
          metaData ?: throw Util.missingProperty("metaData", "metaData", reader),
          hasDetail ?: throw Util.missingProperty("hasDetail", "hasDetail", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          teasers,
          teaserStyle,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all seven names every time. A null teaserStyle is written as null, or dropped with its
   * name when the writer does not serialize nulls.
   */
  override fun toJson(writer: JsonWriter, value_: RowResponse.LiveChannels?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("rowType")
    rowTypeAdapter.toJson(writer, value_.rowType)
    writer.name("metaData")
    trackingMetaDataResponseAdapter.toJson(writer, value_.metaData)
    writer.name("hasDetail")
    booleanAdapter.toJson(writer, value_.hasDetail)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("teasers")
    listOfLiveTeaserResponseAdapter.toJson(writer, value_.teasers)
    writer.name("teaserStyle")
    nullableTeaserStyleAdapter.toJson(writer, value_.teaserStyle)
    writer.endObject()
  }

  /**
   * The 51 only sizes the builder; the string identifies the adapted type.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("RowResponse.LiveChannels").append(')') }
}
