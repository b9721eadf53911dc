/*
 * Reads and writes DownloadsUpsell as JSON through Moshi. fromJson walks the object's keys in any
 * order, hands each value to a field adapter obtained from the constructor's Moshi instance, and
 * builds the object only after the closing brace. toJson writes the three fields in fixed order.
 * The Moshi instance must be able to resolve adapters for Current and Needed.
 */
package be.pellatix.lfvp.download.domain

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DownloadsUpsellJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DownloadsUpsell>() {
  /**
   * selectName returns indexes in this order, so 0 is title, 1 currentProducts and 2
   * neededProducts; reordering these names would send values to the wrong branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "currentProducts",
      "neededProducts")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val listOfCurrentAdapter: JsonAdapter<List<DownloadsUpsell.Current>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DownloadsUpsell.Current::class.java),
      emptySet(), "currentProducts")

  private val listOfNeededAdapter:
      JsonAdapter<List<DownloadsUpsell.Needed>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      DownloadsUpsell.Needed::class.java), emptySet(), "neededProducts")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("DownloadsUpsell").append(')')
  }

  override fun fromJson(reader: JsonReader): DownloadsUpsell {
    var title: String? = null
    var currentProducts: List<DownloadsUpsell.Current>? = null
    var neededProducts: List<DownloadsUpsell.Needed>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key missing from options yields -1, so in {"title":"x","extra":{"a":1},...} both "extra"
      // and its whole nested value are skipped.
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> currentProducts = listOfCurrentAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("currentProducts", "currentProducts", reader)
        2 -> neededProducts = listOfNeededAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("neededProducts", "neededProducts", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key present with JSON null has already failed inside the loop; a key that never appeared
    // fails here as a missing property. A repeated key keeps its last value.
    return DownloadsUpsell(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        currentProducts = currentProducts ?: throw Util.missingProperty("currentProducts",
            "currentProducts", reader),
        neededProducts = neededProducts ?: throw Util.missingProperty("neededProducts",
            "neededProducts", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DownloadsUpsell?) {
    // Null is rejected instead of being written as JSON null.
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
}
