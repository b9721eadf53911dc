/*
 * Reads and writes DetailsUpsellContent.Needed, whose fields use four delegate adapters: a
 * required string, a nullable string, a string list and a primitive boolean. fromJson gathers the
 * four values by name, skipping unknown names, and constructs the object after endObject. logoUrl
 * is the only field that may be absent or null. toJson emits all four names in a fixed order.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DetailsUpsellContent_NeededJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DetailsUpsellContent.Needed>() {
  /**
   * The order of these names gives the selectName indices 0 to 3 that the when branches below rely
   * on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "logoUrl",
      "uniqueSellingPoints", "highlighted")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * This adapter is requested for the same String type as stringAdapter. The difference is that
   * fromJson keeps its null results instead of rejecting them.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "logoUrl")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "uniqueSellingPoints")

  /**
   * This adapter is fetched for the primitive boolean class. fromJson requires highlighted to be
   * present.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "highlighted")

  public override fun fromJson(reader: JsonReader): DetailsUpsellContent.Needed {
    reader.beginObject()
    var name: String? = null
    var logoUrl: String? = null
    var uniqueSellingPoints: List<String>? = null
    var highlighted: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 ->
            name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        // No null check here and no missingProperty later. logoUrl stays null whether its name is
        // absent or its value is JSON null.
        1 -> logoUrl = nullableStringAdapter.fromJson(reader)
        2 ->
            uniqueSellingPoints = listOfStringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("uniqueSellingPoints", "uniqueSellingPoints", reader)
        3 ->
            highlighted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("highlighted", "highlighted",
                reader)
      }
    }
    reader.endObject()
    // Example: {"name":"N","uniqueSellingPoints":[],"highlighted":false} builds a Needed with a
    // null logoUrl and an empty list. Dropping highlighted from that input throws missingProperty
    // for highlighted.
    return DetailsUpsellContent.Needed(
      name = name ?: throw Util.missingProperty("name", "name", reader),
      logoUrl = logoUrl,
      uniqueSellingPoints = uniqueSellingPoints ?: throw Util.missingProperty("uniqueSellingPoints",
          "uniqueSellingPoints", reader),
      highlighted = highlighted ?: throw Util.missingProperty("highlighted", "highlighted", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DetailsUpsellContent.Needed?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("logoUrl")
    // A null logoUrl is passed straight through. Whether its name is kept in the output depends on
    // the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.logoUrl)
    writer.name("uniqueSellingPoints")
    listOfStringAdapter.toJson(writer, value_.uniqueSellingPoints)
    writer.name("highlighted")
    booleanAdapter.toJson(writer, value_.highlighted)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(DetailsUpsellContent.Needed)") }
}
