/*
 * Converts the JSON object for DetailsUpsellContent to and from its Kotlin form, using one
 * delegate adapter per field type, each taken from the Moshi instance at construction. fromJson
 * walks the object's names once and keeps each decoded value in a local variable. It builds the
 * object only after endObject, so all three fields must have appeared. toJson writes the same
 * three names in a fixed order.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DetailsUpsellContentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DetailsUpsellContent>() {
  /**
   * The order of these names fixes the indices that selectName returns: 0 for title, 1 for
   * currentProducts and 2 for neededProducts. Reordering them means changing the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "currentProducts",
      "neededProducts")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  private val listOfCurrentAdapter: JsonAdapter<List<DetailsUpsellContent.Current>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DetailsUpsellContent.Current::class.java),
      emptySet(), "currentProducts")

  private val listOfNeededAdapter: JsonAdapter<List<DetailsUpsellContent.Needed>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DetailsUpsellContent.Needed::class.java),
      emptySet(), "neededProducts")

  public override fun fromJson(reader: JsonReader): DetailsUpsellContent {
    reader.beginObject()
    var title: String? = null
    var currentProducts: List<DetailsUpsellContent.Current>? = null
    var neededProducts: List<DetailsUpsellContent.Needed>? = null
    while (reader.hasNext()) {
      // An unknown name yields -1 and is skipped together with its value, so extra fields are
      // ignored. A repeated known name simply overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 ->
            title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                reader)
        1 ->
            currentProducts = listOfCurrentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentProducts",
                "currentProducts", reader)
        2 ->
            neededProducts = listOfNeededAdapter.fromJson(reader) ?: throw Util.unexpectedNull("neededProducts",
                "neededProducts", reader)
      }
    }
    reader.endObject()
    // Absence and an explicit JSON null are reported differently. A null value throws
    // unexpectedNull inside the loop, while a name that never appeared throws missingProperty
    // here, checked in parameter order.
    return DetailsUpsellContent(
      title = title ?: throw Util.missingProperty("title", "title", reader),
      currentProducts = currentProducts ?: throw Util.missingProperty("currentProducts", "currentProducts",
          reader),
      neededProducts = neededProducts ?: throw Util.missingProperty("neededProducts", "neededProducts", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DetailsUpsellContent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("currentProducts")
    listOfCurrentAdapter.toJson(writer, value_.currentProducts)
    writer.name("neededProducts")
    listOfNeededAdapter.toJson(writer, value_.neededProducts)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(DetailsUpsellContent)") }
}
