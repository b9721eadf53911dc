/*
 * Converts the SwimlaneLandscape row between JSON objects and RowResponse.SwimlaneLandscape using
 * Moshi. One delegate adapter per field type is obtained from Moshi at construction and reused in
 * both directions. fromJson collects values into locals by option index and uses a bit mask to
 * track whether teasers was read. With teasers present it calls the plain constructor; otherwise
 * it calls a reflective constructor, looked up once and cached in constructorRef, that lets the
 * class fill in its default for teasers. id, rowType, metaData, title and hasDetail are required,
 * while teaserStyle and brandingStyle may be null or missing.
 */
package be.pellatix.lfvp.storefront.api.model.row

import be.pellatix.lfvp.storefront.api.model.teaser.VodTeaserResponse
import rowtype.RowType
import teaserstyle.TeaserStyle
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RowResponse_SwimlaneLandscapeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RowResponse.SwimlaneLandscape>() {
  /**
   * Here teasers is index 4 and hasDetail index 7, and the when branches in fromJson depend on
   * exactly these positions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "rowType",
      "metaData",
      "title",
      "teasers",
      "teaserStyle",
      "brandingStyle",
      "hasDetail")

  /**
   * Shared by id and title.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val rowTypeAdapter: JsonAdapter<RowType> = moshi.adapter(RowType::class.java, emptySet(),
      "rowType")

  private val trackingMetaDataResponseAdapter: JsonAdapter<TrackingMetaDataResponse> =
      moshi.adapter(TrackingMetaDataResponse::class.java, emptySet(), "metaData")

  /**
   * A JSON null for teasers is rejected, while an absent teasers falls back to the class default
   * through the mask.
   */
  private val listOfSwimlaneAdapter: JsonAdapter<List<VodTeaserResponse.Swimlane>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VodTeaserResponse.Swimlane::class.java),
      emptySet(), "teasers")

  private val nullableTeaserStyleAdapter: JsonAdapter<TeaserStyle?> =
      moshi.adapter(TeaserStyle::class.java, emptySet(), "teaserStyle")

  /**
   * Nullable like the teaserStyle adapter, so a JSON null and a missing brandingStyle both leave
   * the field null.
   */
  private val nullableBrandingStyleResponseAdapter: JsonAdapter<BrandingStyleResponse?> =
      moshi.adapter(BrandingStyleResponse::class.java, emptySet(), "brandingStyle")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hasDetail")

  /**
   * Caches the defaults-aware constructor; volatile makes a stored value visible across threads,
   * and a race on the first call only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<RowResponse.SwimlaneLandscape>? = null

  override fun fromJson(reader: JsonReader): RowResponse.SwimlaneLandscape {
    var id: String? = null
    var rowType: RowType? = null
    var metaData: TrackingMetaDataResponse? = null
    var title: String? = null
    var teasers: List<VodTeaserResponse.Swimlane>? = null
    var teaserStyle: TeaserStyle? = null
    var brandingStyle: BrandingStyleResponse? = null
    var hasDetail: Boolean? = null
    // Starts with every bit set; bit 4 (0x10) stands for teasers, the fifth constructor parameter,
    // and is cleared once teasers is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // JSON null for a required field throws unexpectedNull at once; omission throws
        // missingProperty after the loop.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> rowType = rowTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rowType",
            "rowType", reader)
        2 -> metaData = trackingMetaDataResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("metaData", "metaData", reader)
        3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        4 -> {
          teasers = listOfSwimlaneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teasers",
              "teasers", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        // No null check for this or brandingStyle: both accept JSON null.
        5 -> teaserStyle = nullableTeaserStyleAdapter.fromJson(reader)
        6 -> brandingStyle = nullableBrandingStyleResponseAdapter.fromJson(reader)
        7 -> hasDetail = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasDetail",
            "hasDetail", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With teasers read, mask0 is -1 with bit 4 cleared, i.e. -17, so this branch runs; a payload
    // without teasers leaves mask0 at -1 and takes the else branch.
    if (mask0 == 0x00000010.inv().toInt()) {
      return RowResponse.SwimlaneLandscape(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        rowType = rowType ?: throw Util.missingProperty("rowType", "rowType", reader),
        metaData = metaData ?: throw Util.missingProperty("metaData", "metaData", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        teasers = teasers as kotlin.collections.List<be.pellatix.lfvp.storefront.api.model.teaser.VodTeaserResponse.Swimlane>,
        teaserStyle = teaserStyle,
        brandingStyle = brandingStyle,
        hasDetail = hasDetail ?: throw Util.missingProperty("hasDetail", "hasDetail", reader)
      )
    } else {
      // The signature is the eight field types, an int mask and a marker; bit 4 still set in the
      // mask makes the class ignore the null teasers passed below and use its default.
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<RowResponse.SwimlaneLandscape> =
          this.constructorRef ?:
          RowResponse.SwimlaneLandscape::class.java.getDeclaredConstructor(String::class.java,
          RowType::class.java, TrackingMetaDataResponse::class.java, String::class.java,
          List::class.java, TeaserStyle::class.java, BrandingStyleResponse::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Required fields are still checked here, so leaving out teasers never excuses a missing id
      // or title.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          rowType ?: throw Util.missingProperty("rowType", "rowType", reader),
          metaData ?: throw Util.missingProperty("metaData", "metaData", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          teasers,
          teaserStyle,
          brandingStyle,
          hasDetail ?: throw Util.missingProperty("hasDetail", "hasDetail", reader),
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: RowResponse.SwimlaneLandscape?) {
    // Null input is refused; wrap in nullSafe() to write JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written in options order, each through the delegate used to read it, with the two
    // style fields going through their nullable adapters.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("rowType")
    rowTypeAdapter.toJson(writer, value.rowType)
    writer.name("metaData")
    trackingMetaDataResponseAdapter.toJson(writer, value.metaData)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("teasers")
    listOfSwimlaneAdapter.toJson(writer, value.teasers)
    writer.name("teaserStyle")
    nullableTeaserStyleAdapter.toJson(writer, value.teaserStyle)
    writer.name("brandingStyle")
    nullableBrandingStyleResponseAdapter.toJson(writer, value.brandingStyle)
    writer.name("hasDetail")
    booleanAdapter.toJson(writer, value.hasDetail)
    writer.endObject()
  }

  /**
   * The buildString capacity is only a starting size for the builder.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("RowResponse.SwimlaneLandscape").append(')')
  }
}
