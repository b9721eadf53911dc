/*
 * Converts the ProfileSwitcher row between JSON objects and RowResponse.ProfileSwitcher using
 * Moshi. Delegate adapters for each field type are fetched from Moshi once at construction and
 * serve both reading and writing. fromJson matches names against options by index, stores decoded
 * values in locals and, after the object closes, passes them all to the constructor. No field here
 * is nullable or defaulted, so there is no mask or reflective constructor, and all six fields must
 * be present and non-null. toJson writes the same names back through the same delegates.
 */
package be.pellatix.lfvp.storefront.api.model.row

import rowtype.RowType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RowResponse_ProfileSwitcherJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RowResponse.ProfileSwitcher>() {
  /**
   * The index of each name here is the branch number used by the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "rowType",
      "metaData",
      "hasDetail",
      "title",
      "profiles")

  /**
   * Reused for both id and title.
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
   * A JSON null for profiles is rejected below, while an empty array yields an empty list and
   * passes.
   */
  private val listOfUserProfileResponseAdapter: JsonAdapter<List<UserProfileResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserProfileResponse::class.java),
      emptySet(), "profiles")

  override fun fromJson(reader: JsonReader): RowResponse.ProfileSwitcher {
    var id: String? = null
    var rowType: RowType? = null
    var metaData: TrackingMetaDataResponse? = null
    var hasDetail: Boolean? = null
    var title: String? = null
    var profiles: List<UserProfileResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A field given as JSON null fails immediately via unexpectedNull; a field that never
        // appears fails later via missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> rowType = rowTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rowType",
            "rowType", reader)
        2 -> metaData = trackingMetaDataResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("metaData", "metaData", reader)
        3 -> hasDetail = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasDetail",
            "hasDetail", reader)
        4 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        5 -> profiles = listOfUserProfileResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("profiles", "profiles", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing fields are checked in argument order, so only the first absent one, e.g. id before
    // title, is reported.
    return RowResponse.ProfileSwitcher(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        rowType = rowType ?: throw Util.missingProperty("rowType", "rowType", reader),
        metaData = metaData ?: throw Util.missingProperty("metaData", "metaData", reader),
        hasDetail = hasDetail ?: throw Util.missingProperty("hasDetail", "hasDetail", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        profiles = profiles ?: throw Util.missingProperty("profiles", "profiles", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RowResponse.ProfileSwitcher?) {
    // Refuses null; wrap with nullSafe() to allow writing JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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
    writer.name("profiles")
    listOfUserProfileResponseAdapter.toJson(writer, value.profiles)
    writer.endObject()
  }

  /**
   * The capacity is just an initial size for the builder.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("RowResponse.ProfileSwitcher").append(')')
  }
}
