/*
 * Converts JSON objects to and from RowResponse.ContinueWatching. Each property is handled by a
 * delegate adapter that is fetched from the Moshi instance once, when this adapter is built.
 * fromJson streams the object's names, keeps each value in a local, and checks the required
 * properties only after the object closes. A bit mask records whether "teasers" appeared, and that
 * decides between the plain constructor and a reflective one that applies the class's default for
 * teasers. toJson writes all seven properties in a fixed order. The only mutable state is the
 * lazily cached reflective constructor.
 */
package be.pellatix.lfvp.storefront.api.model.row

import be.pellatix.lfvp.storefront.api.model.teaser.VodTeaserResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import rowtype.RowType
import teaserstyle.TeaserStyle

class RowResponse_ContinueWatchingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RowResponse.ContinueWatching>() {
  @Volatile
  private var constructorRef: Constructor<RowResponse.ContinueWatching>? = null

  /**
   * selectName returns a matched name's position in this list, so the branch numbers in fromJson
   * must follow this exact order. A name not in the list yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "rowType", "metaData",
      "hasDetail", "title", "teaserStyle", "teasers")

  /**
   * One instance serves both id and title; the last argument names the property for error
   * messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val rowTypeAdapter: JsonAdapter<RowType> = moshi.adapter(RowType::class.java,
      emptySet(), "rowType")

  private val trackingMetaDataResponseAdapter:
      JsonAdapter<TrackingMetaDataResponse> =
      moshi.adapter(TrackingMetaDataResponse::class.java, emptySet(), "metaData")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "hasDetail")

  private val nullableTeaserStyleAdapter: JsonAdapter<TeaserStyle?> =
      moshi.adapter(TeaserStyle::class.java, emptySet(), "teaserStyle")

  private val listOfContinueWatchingAdapter:
      JsonAdapter<List<VodTeaserResponse.ContinueWatching>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, VodTeaserResponse.ContinueWatching::class.java),
      emptySet(), "teasers")

  override fun fromJson(reader: JsonReader): RowResponse.ContinueWatching {
    var id: String? = null
    var rowType: RowType? = null
    var metaData: TrackingMetaDataResponse? = null
    var hasDetail: Boolean? = null
    var title: String? = null
    var teaserStyle: TeaserStyle? = null
    var teasers:
        List<VodTeaserResponse.ContinueWatching>? = null
    // Bit 6 is cleared once "teasers" has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated name overwrites the earlier value. An explicit JSON null for any property
      // except teaserStyle throws here, before the missing-property checks run.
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
        // An absent or null teaserStyle both leave the local null, and no mask bit tracks this
        // property.
        5 -> teaserStyle = nullableTeaserStyleAdapter.fromJson(reader)
        6 -> {
          teasers = listOfContinueWatchingAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("teasers", "teasers", reader)
          mask0 = mask0 and 0x40.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // mask0 starts at -1, with all 32 bits set. Reading teasers clears bit 6 (0x40), leaving
    // 0xffffffbf, which is -65, so equality means teasers was read. The cast below holds because
    // that bit is cleared only after a non-null list has been stored.
    if (mask0 == 0xffffffbf.toInt()) {
      // Every defaulted parameter is present, so the constructor is called directly.
      return RowResponse.ContinueWatching(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          rowType = rowType ?: throw Util.missingProperty("rowType", "rowType", reader),
          metaData = metaData ?: throw Util.missingProperty("metaData", "metaData", reader),
          hasDetail = hasDetail ?: throw Util.missingProperty("hasDetail", "hasDetail",
              reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          teaserStyle = teaserStyle,
          teasers = teasers as List<VodTeaserResponse.ContinueWatching>
      )
    } else {
      // Missing "teasers" falls back to its default through the synthetic constructor.
      val localConstructor: Constructor<RowResponse.ContinueWatching> = this.constructorRef
          ?: RowResponse.ContinueWatching::class.java.getDeclaredConstructor(String::class.java,
          RowType::class.java, TrackingMetaDataResponse::class.java,
          Boolean::class.javaPrimitiveType, String::class.java, TeaserStyle::class.java,
          List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The reflective constructor takes the seven properties, then the mask, then a marker passed
      // as null. A set bit in the mask makes Kotlin use that parameter's declared default. Absent
      // required properties still throw missingProperty.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          rowType ?: throw Util.missingProperty("rowType", "rowType", reader),
          metaData ?: throw Util.missingProperty("metaData", "metaData", reader),
          hasDetail ?: throw Util.missingProperty("hasDetail", "hasDetail", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          teaserStyle,
          teasers,
          mask0,
          null
      )
    }
  }

  /**
   * Properties are written in declaration order. A null teaserStyle goes through the nullable
   * adapter, and a writer that does not serialize nulls drops its name as well.
   */
  override fun toJson(writer: JsonWriter, value_: RowResponse.ContinueWatching?) {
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
    writer.name("teaserStyle")
    nullableTeaserStyleAdapter.toJson(writer, value_.teaserStyle)
    writer.name("teasers")
    listOfContinueWatchingAdapter.toJson(writer, value_.teasers)
    writer.endObject()
  }

  /**
   * The 56 only presizes the builder; the result names the adapted type.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("RowResponse.ContinueWatching").append(')') }
}
