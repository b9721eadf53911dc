/*
 * Converts NonHomeLocationNewAccountScreen to and from a JSON object with the keys label, title,
 * description, url and loginAction. The constructor gets one adapter per value type from the given
 * Moshi once, and fromJson and toJson pass each field to those adapters. Reading accepts the keys
 * in any order and stores each value in a nullable local. The object is built only after the
 * closing brace, so an explicit null fails at once and an absent key fails at the end. Writing
 * emits all five keys in a fixed order.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class NonHomeLocationNewAccountScreenJsonAdapter(moshi: Moshi) :
    JsonAdapter<NonHomeLocationNewAccountScreen>() {
  /**
   * The position of each name is what selectName returns, and it must match the when branches in
   * fromJson: label 0, title 1, description 2, url 3, loginAction 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "title", "description",
      "url", "loginAction")

  /**
   * This one String adapter is used for label, title and url alike.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "label")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "description")

  private val clientActionAdapter: JsonAdapter<ClientAction> =
      moshi.adapter(ClientAction::class.java, emptySet(), "loginAction")

  /**
   * A capacity of 53 is the exact length of the result: 21 characters of prefix, 31 for the class
   * name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("NonHomeLocationNewAccountScreen").append(')') }

  public override fun fromJson(reader: JsonReader): NonHomeLocationNewAccountScreen {
    var label: String? = null
    var title: String? = null
    var description: List<String>? = null
    var url: String? = null
    var loginAction: ClientAction? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here and names the field; if a key appears twice, the later value
        // overwrites the earlier one.
        0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        // An empty array is accepted and yields an empty list; only null or an absent key fails.
        2 -> description = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("description", "description", reader)
        3 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        4 -> loginAction = clientActionAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("loginAction", "loginAction", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key that never appeared leaves its local null, and that throws missingProperty here.
    return NonHomeLocationNewAccountScreen(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        loginAction = loginAction ?: throw Util.missingProperty("loginAction", "loginAction",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NonHomeLocationNewAccountScreen?): Unit {
    // A null value is refused instead of being written as JSON null; nullSafe() is the way to
    // allow nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    listOfStringAdapter.toJson(writer, value_.description)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("loginAction")
    clientActionAdapter.toJson(writer, value_.loginAction)
    writer.endObject()
  }
}
