/*
 * Converts a Row.ProfileSwitcher to and from a JSON object with the keys id, platform, rowType,
 * metaData, title and profiles. fromJson reads keys in any order, throws on explicit nulls and on
 * missing required keys, and builds the row through Kotlin's default-arguments constructor so that
 * an absent platform gets its declared default. toJson writes all six properties back in a fixed
 * order. The constructor found by reflection is cached in a field after the first read.
 */
package be.pellatix.lfvp.storefront.domain

import app.shared.core.common.model.RowType
import be.pellatix.vtmgo.common.domain.tracking.TrackingMetaData
import be.pellatix.vtmgo.common.domain.user.UserProfile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Row_ProfileSwitcherJsonAdapter(moshi: Moshi) : JsonAdapter<Row.ProfileSwitcher>() {
  /**
   * Indexes returned by selectName follow this order, so it must line up with the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "platform", "rowType",
      "metaData", "title", "profiles")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val rowTypeAdapter: JsonAdapter<RowType> = moshi.adapter(RowType::class.java, emptySet(),
      "rowType")

  private val trackingMetaDataAdapter: JsonAdapter<TrackingMetaData> =
      moshi.adapter(TrackingMetaData::class.java, emptySet(), "metaData")

  /**
   * The list type is built with Types.newParameterizedType so that Moshi knows the element type of
   * the profiles list.
   */
  private val listOfForStoreFrontRowAdapter: JsonAdapter<List<UserProfile.ForStoreFrontRow>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      UserProfile.ForStoreFrontRow::class.java), emptySet(), "profiles")

  @Volatile
  private var constructorRef: Constructor<Row.ProfileSwitcher>? = null

  public override fun fromJson(reader: JsonReader): Row.ProfileSwitcher {
    var id: String? = null
    var platform: String? = null
    var rowType: RowType? = null
    var metaData: TrackingMetaData? = null
    var title: String? = null
    var profiles: List<UserProfile.ForStoreFrontRow>? = null
    reader.beginObject()
    // Every bit set means every defaultable parameter uses its default until its key is read.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
              "platform", reader)
          // Clears bit 1, the position of platform; this is the only bit this adapter ever clears,
          // so platform is the only field that can fall back to a default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          rowType = rowTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rowType",
              "rowType", reader)
        }
        3 -> {
          metaData = trackingMetaDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metaData",
              "metaData", reader)
        }
        4 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        5 -> {
          // profiles is never marked in the mask, because absence is handled below by throwing
          // rather than by a default.
          profiles = listOfForStoreFrontRowAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("profiles", "profiles", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<Row.ProfileSwitcher> = this.constructorRef ?:
        Row.ProfileSwitcher::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            RowType::class.java, TrackingMetaData::class.java, String::class.java, List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Example: a JSON object without platform leaves mask0 at -1, passes null for platform and
    // lets the constructor supply its default, whereas a missing profiles key throws
    // missingProperty.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        platform,
        rowType ?: throw Util.missingProperty("rowType", "rowType", reader),
        metaData ?: throw Util.missingProperty("metaData", "metaData", reader),
        title ?: throw Util.missingProperty("title", "title", reader),
        profiles ?: throw Util.missingProperty("profiles", "profiles", reader),
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Row.ProfileSwitcher?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("platform")
    stringAdapter.toJson(writer, value_.platform)
    writer.name("rowType")
    rowTypeAdapter.toJson(writer, value_.rowType)
    writer.name("metaData")
    trackingMetaDataAdapter.toJson(writer, value_.metaData)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("profiles")
    // The profiles list is written element by element through the list adapter; the writer then
    // closes the object.
    listOfForStoreFrontRowAdapter.toJson(writer, value_.profiles)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("Row.ProfileSwitcher").append(')') }
}
