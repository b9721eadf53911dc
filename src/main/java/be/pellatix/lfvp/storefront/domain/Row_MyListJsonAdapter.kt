/*
 * Converts a Row.MyList to and from a JSON object with the keys id, platform, rowType, metaData,
 * title, teasers and teaserStyle, passing each value to a Moshi adapter obtained once in the
 * constructor. Reading takes keys in any order into local variables and uses a bit mask to record
 * which defaultable fields appeared. It then builds the row through Kotlin's default-arguments
 * constructor, so absent fields keep their declared defaults. Writing emits every property in a
 * fixed key order, and the reflective constructor is looked up on the first read and reused
 * afterwards.
 */
package be.pellatix.lfvp.storefront.domain

import app.shared.core.common.model.RowType
import app.shared.core.common.model.TeaserStyle
import be.pellatix.vtmgo.common.domain.tracking.TrackingMetaData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Row_MyListJsonAdapter(moshi: Moshi) : JsonAdapter<Row.MyList>() {
  /**
   * The position of each name here is the index selectName returns, so this order must match the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "platform", "rowType",
      "metaData", "title", "teasers", "teaserStyle")

  /**
   * One adapter serves id, platform and title; the "id" argument only names the field for the
   * lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val rowTypeAdapter: JsonAdapter<RowType> = moshi.adapter(RowType::class.java, emptySet(),
      "rowType")

  private val trackingMetaDataAdapter: JsonAdapter<TrackingMetaData> =
      moshi.adapter(TrackingMetaData::class.java, emptySet(), "metaData")

  private val listOfMyListAdapter: JsonAdapter<List<VODTeaser.MyList>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VODTeaser.MyList::class.java),
      emptySet(), "teasers")

  /**
   * Nullable, so a JSON null for teaserStyle is stored as null instead of throwing, unlike every
   * other key.
   */
  private val nullableTeaserStyleAdapter: JsonAdapter<TeaserStyle?> =
      moshi.adapter(TeaserStyle::class.java, emptySet(), "teaserStyle")

  @Volatile
  private var constructorRef: Constructor<Row.MyList>? = null

  public override fun fromJson(reader: JsonReader): Row.MyList {
    var id: String? = null
    var platform: String? = null
    var rowType: RowType? = null
    var metaData: TrackingMetaData? = null
    var title: String? = null
    var teasers: List<VODTeaser.MyList>? = null
    var teaserStyle: TeaserStyle? = null
    reader.beginObject()
    // All bits start set, meaning every defaultable parameter takes its default; reading a key
    // clears the bit whose index is that parameter's position.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws at once, while a repeated key simply overwrites the
          // earlier value.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
              "platform", reader)
          // Clears bit 1, platform's position, so the parsed value replaces the default.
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
          teasers = listOfMyListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teasers",
              "teasers", reader)
          // Clears bit 5 for teasers; when both platform and teasers are present, mask0 goes from
          // -1 to -3 to -35.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          teaserStyle = nullableTeaserStyleAdapter.fromJson(reader)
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
    val localConstructor: Constructor<Row.MyList> = this.constructorRef ?:
        Row.MyList::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            RowType::class.java, TrackingMetaData::class.java, String::class.java, List::class.java,
            TeaserStyle::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Missing required keys throw only here, after the whole object has been consumed. A null
    // platform or teasers is harmless because its bit is still set and the constructor substitutes
    // the default, and the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        platform,
        rowType ?: throw Util.missingProperty("rowType", "rowType", reader),
        metaData ?: throw Util.missingProperty("metaData", "metaData", reader),
        title ?: throw Util.missingProperty("title", "title", reader),
        teasers,
        teaserStyle,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Row.MyList?) {
    if (value_ == null) {
      // A null row cannot be written by this adapter itself; nullSafe() must wrap it for that.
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
    writer.name("teasers")
    listOfMyListAdapter.toJson(writer, value_.teasers)
    writer.name("teaserStyle")
    // teaserStyle is always emitted, going through the nullable adapter even when it is null.
    nullableTeaserStyleAdapter.toJson(writer, value_.teaserStyle)
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("Row.MyList").append(')') }
}
