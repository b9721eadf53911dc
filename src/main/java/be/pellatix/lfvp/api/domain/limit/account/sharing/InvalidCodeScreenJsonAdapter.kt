/*
 * Converts InvalidCodeScreen to and from a JSON object with four required keys. Each value is
 * handed to a child adapter that the Moshi instance supplies when this adapter is built. fromJson
 * reads the keys in any order into nullable locals, matching each name against the options table
 * by index, and builds the screen only after the object is closed. toJson writes the same four
 * keys in a fixed order. The adapter keeps no per-call state in its fields.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class InvalidCodeScreenJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InvalidCodeScreen>() {
  /**
   * The position of each name here is the index that selectName returns below, so reordering this
   * list without changing the when branches would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
      "tryAgainCodeAction", "tryAgainNewMailAction")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "description")

  private val clientActionAdapter: JsonAdapter<ClientAction> =
      moshi.adapter(ClientAction::class.java, emptySet(), "tryAgainCodeAction")

  private val serverActionAdapter: JsonAdapter<ServerAction> =
      moshi.adapter(ServerAction::class.java, emptySet(), "tryAgainNewMailAction")

  public override fun toString(): String = "GeneratedJsonAdapter(InvalidCodeScreen)"

  public override fun fromJson(reader: JsonReader): InvalidCodeScreen {
    var title: String? = null
    var description: List<String>? = null
    var tryAgainCodeAction: ClientAction? = null
    var tryAgainNewMailAction: ServerAction? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins. An explicit JSON
      // null for any key throws at once through unexpectedNull instead of waiting for the final
      // presence check.
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("title", "title", reader)
        1 -> description = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("description", "description", reader)
        2 -> tryAgainCodeAction = clientActionAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("tryAgainCodeAction", "tryAgainCodeAction", reader)
        3 -> tryAgainNewMailAction = serverActionAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("tryAgainNewMailAction", "tryAgainNewMailAction", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys that never appeared are still null here and are reported with missingProperty in
    // argument order. For example, an object holding only title and description fails on
    // tryAgainCodeAction.
    return InvalidCodeScreen(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        tryAgainCodeAction = tryAgainCodeAction ?: throw Util.missingProperty("tryAgainCodeAction",
            "tryAgainCodeAction", reader),
        tryAgainNewMailAction = tryAgainNewMailAction ?: throw
            Util.missingProperty("tryAgainNewMailAction", "tryAgainNewMailAction", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: InvalidCodeScreen?) {
    // Only a non-null screen can be written; callers that may hold null must use the nullSafe
    // wrapper named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    listOfStringAdapter.toJson(writer, value_.description)
    writer.name("tryAgainCodeAction")
    clientActionAdapter.toJson(writer, value_.tryAgainCodeAction)
    writer.name("tryAgainNewMailAction")
    serverActionAdapter.toJson(writer, value_.tryAgainNewMailAction)
    writer.endObject()
  }
}
