/*
 * Maps NonHomeLocationAccountValidationResponse to and from a JSON object whose six keys are all
 * required and non-null. Four keys (type, backgroundImageUrl, title and isThisYourAccount) share a
 * single String adapter. description goes through a List<String> adapter, and actions is handed to
 * the adapter Moshi supplies for NonHomeLocationActions, so nested action parsing happens there.
 * fromJson collects values in any key order and checks presence after the object closes. toJson
 * emits the keys in a fixed order whatever order they arrived in.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class NonHomeLocationAccountValidationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NonHomeLocationAccountValidationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "backgroundImageUrl",
      "title", "description", "isThisYourAccount", "actions")

  /**
   * The field name passed here is used in Moshi's error reporting and does not pick which property
   * is read. The same instance is reused for every String property, not just type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "description")

  private val nonHomeLocationActionsAdapter: JsonAdapter<NonHomeLocationActions> =
      moshi.adapter(NonHomeLocationActions::class.java, emptySet(), "actions")

  public override fun toString(): String =
      "GeneratedJsonAdapter(NonHomeLocationAccountValidationResponse)"

  public override fun fromJson(reader: JsonReader): NonHomeLocationAccountValidationResponse {
    var type: String? = null
    var backgroundImageUrl: String? = null
    var title: String? = null
    var description: List<String>? = null
    var isThisYourAccount: String? = null
    var actions: NonHomeLocationActions? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns an index into options, or -1 for an unmatched name. Unknown keys are
      // skipped together with their whole value, so extra fields, including nested objects, are
      // ignored.
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> backgroundImageUrl = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("backgroundImageUrl", "backgroundImageUrl", reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        3 -> description = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("description", "description", reader)
        4 -> isThisYourAccount = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isThisYourAccount", "isThisYourAccount", reader)
        5 -> actions = nonHomeLocationActionsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("actions", "actions", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked in argument order. When several keys are missing, the error names the
    // first absent one in the order type, backgroundImageUrl, title, description,
    // isThisYourAccount, actions.
    return NonHomeLocationAccountValidationResponse(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        backgroundImageUrl = backgroundImageUrl ?: throw Util.missingProperty("backgroundImageUrl",
            "backgroundImageUrl", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        isThisYourAccount = isThisYourAccount ?: throw
            Util.missingProperty("isThisYourAccount", "isThisYourAccount", reader),
        actions = actions ?: throw Util.missingProperty("actions", "actions", reader)
    )
  }

  /**
   * Every property is written in a fixed order even though fromJson accepts any order. A
   * read-then-write round trip therefore normalises key order and drops the unknown keys that were
   * skipped on read.
   */
  public override fun toJson(writer: JsonWriter, value_: NonHomeLocationAccountValidationResponse?)
      {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("backgroundImageUrl")
    stringAdapter.toJson(writer, value_.backgroundImageUrl)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    listOfStringAdapter.toJson(writer, value_.description)
    writer.name("isThisYourAccount")
    stringAdapter.toJson(writer, value_.isThisYourAccount)
    writer.name("actions")
    nonHomeLocationActionsAdapter.toJson(writer, value_.actions)
    writer.endObject()
  }
}
