/*
 * Converts the MyList row between JSON objects and RowResponse.MyList using Moshi. The constructor
 * obtains one delegate adapter per field type from the given Moshi instance. fromJson matches each
 * name against options, hands the value to the matching delegate and keeps the result in a local,
 * then builds the object once the JSON object closes. Because teasers may be left out, a bit mask
 * records whether it was read. That mask chooses between the plain constructor and a reflective
 * one that lets the class supply its own default, and the reflective constructor is looked up once
 * and kept in constructorRef. toJson writes the same seven names back through the same delegates.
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

class RowResponse_MyListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RowResponse.MyList>() {
  /**
   * The position of each name here is the index selectName returns in fromJson, so reordering this
   * list means renumbering the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "rowType",
      "metaData",
      "hasDetail",
      "title",
      "teaserStyle",
      "teasers")

  /**
   * Serves both id and title, since both are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val rowTypeAdapter: JsonAdapter<RowType> = moshi.adapter(RowType::class.java, emptySet(),
      "rowType")

  private val trackingMetaDataResponseAdapter: JsonAdapter<TrackingMetaDataResponse> =
      moshi.adapter(TrackingMetaDataResponse::class.java, emptySet(), "metaData")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hasDetail")

  /**
   * Unlike the other delegates, its null result is accepted as is, so teaserStyle may be absent or
   * JSON null.
   */
  private val nullableTeaserStyleAdapter: JsonAdapter<TeaserStyle?> =
      moshi.adapter(TeaserStyle::class.java, emptySet(), "teaserStyle")

  private val listOfMyListAdapter: JsonAdapter<List<VodTeaserResponse.MyList>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VodTeaserResponse.MyList::class.java),
      emptySet(), "teasers")

  /**
   * Holds the defaults-aware constructor after its first lookup; volatile so a value stored by one
   * thread is seen by others, while two threads racing on the first call may each do the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<RowResponse.MyList>? = null

  override fun fromJson(reader: JsonReader): RowResponse.MyList {
    var id: String? = null
    var rowType: RowType? = null
    var metaData: TrackingMetaDataResponse? = null
    var hasDetail: Boolean? = null
    var title: String? = null
    var teaserStyle: TeaserStyle? = null
    var teasers: List<VodTeaserResponse.MyList>? = null
    // All bits set means no defaulted parameter was supplied; clearing bit 6 (0x40) marks teasers,
    // the seventh constructor parameter, as read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here with unexpectedNull, whereas an
        // absent field only fails after the loop with missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> rowType = rowTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rowType", "rowType",
            reader)
        2 -> metaData = trackingMetaDataResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metaData",
            "metaData", reader)
        3 -> hasDetail = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasDetail",
            "hasDetail", reader)
        4 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        5 -> teaserStyle = nullableTeaserStyleAdapter.fromJson(reader)
        6 -> {
          teasers = listOfMyListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teasers",
              "teasers", reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If teasers was read, mask0 is -1 with bit 6 cleared, i.e. -65, and the plain constructor
    // gets every value; if not, mask0 stays -1 and the else branch runs.
    if (mask0 == 0x00000040.inv().toInt()) {
      return RowResponse.MyList(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        rowType = rowType ?: throw Util.missingProperty("rowType", "rowType", reader),
        metaData = metaData ?: throw Util.missingProperty("metaData", "metaData", reader),
        hasDetail = hasDetail ?: throw Util.missingProperty("hasDetail", "hasDetail", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        teaserStyle = teaserStyle,
        teasers = teasers as kotlin.collections.List<be.pellatix.lfvp.storefront.api.model.teaser.VodTeaserResponse.MyList>
      )
    } else {
      // Takes the seven field types plus an int mask and a marker; a set mask bit tells the class
      // to use its own default for that parameter, here teasers, so the null passed for it is
      // ignored.
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<RowResponse.MyList> =
          this.constructorRef ?:
          RowResponse.MyList::class.java.getDeclaredConstructor(String::class.java,
          RowType::class.java, TrackingMetaDataResponse::class.java, Boolean::class.javaPrimitiveType,
          String::class.java, TeaserStyle::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Required fields are still checked in parameter order, so a payload lacking teasers and id
      // reports id as missing.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          rowType ?: throw Util.missingProperty("rowType", "rowType", reader),
          metaData ?: throw Util.missingProperty("metaData", "metaData", reader),
          hasDetail ?: throw Util.missingProperty("hasDetail", "hasDetail", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          teaserStyle,
          teasers,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: RowResponse.MyList?) {
    // Null values are refused; callers that need to write JSON null must wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written in the same fixed order as options, each value going through the delegate
    // used to read it.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("rowType")
    rowTypeAdapter.toJson(writer, value.rowType)
    writer.name("metaData")
    trackingMetaDataResponseAdapter.toJson(writer, value.metaData)
    writer.name("hasDetail")
    booleanAdapter.toJson(writer, value.hasDetail)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("teaserStyle")
    nullableTeaserStyleAdapter.toJson(writer, value.teaserStyle)
    writer.name("teasers")
    listOfMyListAdapter.toJson(writer, value.teasers)
    writer.endObject()
  }

  /**
   * The capacity given to buildString is only an initial size; the text names the adapted type.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("RowResponse.MyList").append(')')
  }
}
