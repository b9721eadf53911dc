/*
 * Converts CodeExchangeResponse.Success to and from JSON with Moshi. Reading matches each key
 * against a fixed option list by position, decodes matched values as strings and skips unknown
 * keys, then requires all four tokens. Writing emits the same four keys in a fixed order.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CodeExchangeResponse_SuccessJsonAdapter : JsonAdapter<CodeExchangeResponse.Success> {
  /**
   * The order of names here sets the indices 0 to 3 tested in fromJson. Reordering one without the
   * other would swap fields.
   */
  private val options: JsonReader.Options

  private val stringAdapter: JsonAdapter<String>

  public constructor(moshi: Moshi) {
    this.options = JsonReader.Options.of("access_token", "refresh_token", "userinfo_token", "id_token")
    // One string adapter serves all four fields.
    this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "accessToken")
  }

  public override fun fromJson(reader: JsonReader): CodeExchangeResponse.Success {
    var accessToken: String? = null;
    var refreshToken: String? = null;
    var userinfoToken: String? = null;
    var idToken: String? = null;
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the position of the matching name in options, or -1 for a key not listed.
      val index = reader.selectName(this.options)
      when (index) {
        // An explicit null throws here at once, while an absent key is caught only at
        // construction. For example, {"access_token": null} fails here, but {} fails below. A
        // repeated key overwrites the earlier value.
        0 -> accessToken = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("accessToken", "access_token", reader)
        1 -> refreshToken = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("refreshToken", "refresh_token", reader)
        2 -> userinfoToken = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("userinfoToken", "userinfo_token", reader)
        3 -> idToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idToken",
            "id_token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the key and its value must be consumed before the next hasNext check.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If several keys are missing, the first absent one in the order access, refresh, userinfo, id
    // is reported.
    return CodeExchangeResponse.Success(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token",
        reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken",
        "refresh_token", reader),
        userinfoToken = userinfoToken ?: throw Util.missingProperty("userinfoToken",
        "userinfo_token", reader),
        idToken = idToken ?: throw Util.missingProperty("idToken", "id_token", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CodeExchangeResponse.Success?) {
    // The signature accepts null, but a null value is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.name("userinfo_token")
    stringAdapter.toJson(writer, value_.userinfoToken)
    writer.name("id_token")
    stringAdapter.toJson(writer, value_.idToken)
    writer.endObject()
  }

  /**
   * Capacity 50 is the exact length of the text: 21 + 28 + 1 characters.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("CodeExchangeResponse.Success").append(')') }
}
