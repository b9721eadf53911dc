/*
 * Converts JSON objects to and from RowResponse.MarketingBillboard by routing each of its eight
 * properties through a delegate adapter that Moshi supplies when this adapter is created. fromJson
 * fills locals as names stream by, then calls the constructor once the object ends. byline is the
 * only property that may be null or absent; every other property must be present and non-null. No
 * mask or reflective constructor is involved, so this adapter holds no mutable state.
 */
package be.pellatix.lfvp.storefront.api.model.row

import be.pellatix.lfvp.marketingmodels.api.MarketingCallToActionResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import rowtype.RowType

class RowResponse_MarketingBillboardJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RowResponse.MarketingBillboard>() {
  /**
   * Branch numbers in fromJson are positions in this list, so the two must stay in the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "rowType", "metaData",
      "hasDetail", "title", "byline", "backgroundImage", "callToAction")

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
   * A separate nullable String adapter lets byline accept JSON null, while id and title go through
   * the non-null one.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "byline")

  private val backgroundImageResponseAdapter:
      JsonAdapter<BackgroundImageResponse> = moshi.adapter(BackgroundImageResponse::class.java,
      emptySet(), "backgroundImage")

  private val marketingCallToActionResponseAdapter:
      JsonAdapter<MarketingCallToActionResponse> =
      moshi.adapter(MarketingCallToActionResponse::class.java, emptySet(), "callToAction")

  override fun fromJson(reader: JsonReader): RowResponse.MarketingBillboard {
    var id: String? = null
    var rowType: RowType? = null
    var metaData: TrackingMetaDataResponse? = null
    var hasDetail: Boolean? = null
    var title: String? = null
    var byline: String? = null
    var backgroundImage: BackgroundImageResponse? = null
    var callToAction: MarketingCallToActionResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated name replaces the earlier value. A JSON null for any property other than byline
      // throws unexpectedNull at once.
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
        // Absent or null, byline reaches the constructor as null.
        5 -> byline = nullableStringAdapter.fromJson(reader)
        6 -> backgroundImage = backgroundImageResponseAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("backgroundImage", "backgroundImage", reader)
        7 -> callToAction = marketingCallToActionResponseAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("callToAction", "callToAction", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every argument is passed explicitly, so any default the class declares is bypassed. An
    // absent backgroundImage, callToAction or other required property throws missingProperty.
    return RowResponse.MarketingBillboard(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        rowType = rowType ?: throw Util.missingProperty("rowType", "rowType", reader),
        metaData = metaData ?: throw Util.missingProperty("metaData", "metaData", reader),
        hasDetail = hasDetail ?: throw Util.missingProperty("hasDetail", "hasDetail",
            reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        byline = byline,
        backgroundImage = backgroundImage ?: throw Util.missingProperty("backgroundImage",
            "backgroundImage", reader),
        callToAction = callToAction ?: throw Util.missingProperty("callToAction",
            "callToAction", reader)
    )
  }

  /**
   * Writes the eight properties in the options order. A null byline is written as null, or omitted
   * with its name when the writer does not serialize nulls.
   */
  override fun toJson(writer: JsonWriter, value_: RowResponse.MarketingBillboard?) {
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
    writer.name("byline")
    nullableStringAdapter.toJson(writer, value_.byline)
    writer.name("backgroundImage")
    backgroundImageResponseAdapter.toJson(writer, value_.backgroundImage)
    writer.name("callToAction")
    marketingCallToActionResponseAdapter.toJson(writer, value_.callToAction)
    writer.endObject()
  }

  /**
   * The 56 only presizes the builder; the result names the adapted type.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("RowResponse.MarketingBillboard").append(')') }
}
