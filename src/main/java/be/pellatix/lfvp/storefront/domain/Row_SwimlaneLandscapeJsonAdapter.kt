/*
 * Converts JSON objects to and from Row.SwimlaneLandscape through Moshi. The constructor asks the
 * given Moshi for one delegate adapter per field type. fromJson matches each name in the object
 * against a fixed option list, collects the values in locals, and then builds the row through a
 * cached reflective constructor that takes a bit mask for defaulted parameters. toJson writes the
 * nine fields back in a fixed order. The cached constructor is the only state kept from one call
 * to the next.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.vtmgo.common.domain.tracking.TrackingMetaData

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import app.core.storefront.row.model.RowType
import app.core.storefront.row.model.TeaserStyle

import java.lang.reflect.Constructor

class Row_SwimlaneLandscapeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Row.SwimlaneLandscape>() {
  /**
   * The order of these names fixes the indices that selectName returns in fromJson, from id at 0
   * to brandingStyle at 8, so adding or reordering a name means shifting the matching when
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "platform", "rowType", "metaData", "title", "logoUrl", "teasers", "teaserStyle",
      "brandingStyle")

  /**
   * This non-null String adapter is shared by id, platform and title, for both reading and
   * writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val rowTypeAdapter: JsonAdapter<RowType> = moshi.adapter(RowType::class.java,
      emptySet(), "rowType")

  private val trackingMetaDataAdapter: JsonAdapter<TrackingMetaData> =
      moshi.adapter(TrackingMetaData::class.java, emptySet(), "metaData")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "logoUrl")

  /**
   * Reads and writes the teasers array, passing each element through the adapter Moshi supplies
   * for VODTeaser.Swimlane.
   */
  private val listOfSwimlaneAdapter: JsonAdapter<List<VODTeaser.Swimlane>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VODTeaser.Swimlane::class.java),
      emptySet(), "teasers")

  private val nullableTeaserStyleAdapter: JsonAdapter<TeaserStyle?> =
      moshi.adapter(TeaserStyle::class.java, emptySet(), "teaserStyle")

  private val nullableBrandingStyleAdapter: JsonAdapter<BrandingStyle?> =
      moshi.adapter(BrandingStyle::class.java, emptySet(), "brandingStyle")

  /**
   * Holds the defaults-aware constructor once the first fromJson has looked it up. Volatile makes
   * a stored value visible to other threads, and two racing calls each just do the lookup and
   * store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Row.SwimlaneLandscape>? = null

  override fun fromJson(reader: JsonReader): Row.SwimlaneLandscape {
    // Bits of parameters with defaults; a cleared bit means the value was read.
    var mask0 = -1
    // Every field starts as null, so a null left after the loop means that name never appeared.
    var id: String? = null
    var platform: String? = null
    var rowType: RowType? = null
    var metaData: TrackingMetaData? = null
    var title: String? = null
    var logoUrl: String? = null
    var teasers: List<VODTeaser.Swimlane>? = null
    var teaserStyle: TeaserStyle? = null
    var brandingStyle: BrandingStyle? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required field throws here at once and names the field, while an
        // absent field is only caught after the loop.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
              "platform", reader)
          // Clears bit 1, which is the position of platform among the constructor parameters, so
          // the constructor takes the value read instead of its default; for example, -1 and
          // 0xfffffffd gives -3.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> rowType = rowTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rowType",
            "rowType", reader)
        3 -> metaData = trackingMetaDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metaData",
            "metaData", reader)
        4 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        // logoUrl, teaserStyle and brandingStyle accept JSON null and clear no bit, so an absent
        // or null value reaches the constructor as null.
        5 -> logoUrl = nullableStringAdapter.fromJson(reader)
        6 -> {
          teasers = listOfSwimlaneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teasers",
              "teasers", reader)
          // Clears bit 6 for teasers; when both platform and teasers are present, the mask ends as
          // 0xffffffbd.
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> teaserStyle = nullableTeaserStyleAdapter.fromJson(reader)
        8 -> brandingStyle = nullableBrandingStyleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader in step for the next hasNext. If
          // a known name appears twice, it is read again and the later value replaces the earlier
          // one.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The lookup must match the nine field types, then the Int mask, then the default-constructor
    // marker, in exactly that order.
    val localConstructor: Constructor<Row.SwimlaneLandscape> = this.constructorRef
        ?: Row.SwimlaneLandscape::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, RowType::class.java, TrackingMetaData::class.java, String::class.java,
        String::class.java, List::class.java, TeaserStyle::class.java, BrandingStyle::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
    // id, rowType, metaData and title throw a missing-property error when absent. platform and
    // teasers may be passed as null because their still-set mask bits tell the constructor to use
    // its defaults, and the trailing null fills the marker slot.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        platform,
        rowType ?: throw Util.missingProperty("rowType", "rowType", reader),
        metaData ?: throw Util.missingProperty("metaData", "metaData", reader),
        title ?: throw Util.missingProperty("title", "title", reader),
        logoUrl,
        teasers,
        teaserStyle,
        brandingStyle,
        mask0,
        null
    )
  }

  /**
   * Writes every name in the same order as options, and the nullable fields hand their null to
   * their adapters. Whether such a name still appears depends on the writer's serializeNulls
   * setting.
   */
  override fun toJson(writer: JsonWriter, value: Row.SwimlaneLandscape?) {
    if (value == null) {
      // A null row is refused here rather than written as JSON null; an adapter wrapped with
      // nullSafe() covers that case.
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
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("logoUrl")
    nullableStringAdapter.toJson(writer, value.logoUrl)
    writer.name("teasers")
    listOfSwimlaneAdapter.toJson(writer, value.teasers)
    writer.name("teaserStyle")
    nullableTeaserStyleAdapter.toJson(writer, value.teaserStyle)
    writer.name("brandingStyle")
    nullableBrandingStyleAdapter.toJson(writer, value.brandingStyle)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Row.SwimlaneLandscape)"
}
