/*
 * Converts ServerConfirmationScreen to and from a JSON object with the keys title, description and
 * confirmAction. Each value type gets its own adapter from Moshi at construction. The nested
 * confirmAction object is handed to whichever ServerAction adapter Moshi returns. fromJson fills
 * nullable locals in any key order and requires all three once the object closes. toJson writes
 * the keys in a fixed order.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ServerConfirmationScreenJsonAdapter(moshi: Moshi) :
    JsonAdapter<ServerConfirmationScreen>() {
  /**
   * Positions 0 for title, 1 for description and 2 for confirmAction are the values that
   * selectName returns and the when branches test.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
      "confirmAction")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * Types.newParameterizedType builds List<String> at runtime, because a class literal alone
   * cannot carry the element type.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "description")

  private val serverActionAdapter: JsonAdapter<ServerAction> =
      moshi.adapter(ServerAction::class.java, emptySet(), "confirmAction")

  /**
   * 46 = 21 prefix characters + 24 for the class name + 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ServerConfirmationScreen").append(')') }

  public override fun fromJson(reader: JsonReader): ServerConfirmationScreen {
    var title: String? = null
    var description: List<String>? = null
    var confirmAction: ServerAction? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> description = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("description", "description", reader)
        // A null confirmAction fails here; a malformed one fails inside the ServerAction adapter,
        // for example when its action key is absent.
        2 -> confirmAction = serverActionAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("confirmAction", "confirmAction", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"title":"T","description":[]} reaches this point with confirmAction still null
    // and throws missingProperty for it, while the empty description list is accepted.
    return ServerConfirmationScreen(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        confirmAction = confirmAction ?: throw Util.missingProperty("confirmAction",
            "confirmAction", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ServerConfirmationScreen?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    listOfStringAdapter.toJson(writer, value_.description)
    writer.name("confirmAction")
    serverActionAdapter.toJson(writer, value_.confirmAction)
    writer.endObject()
  }
}
