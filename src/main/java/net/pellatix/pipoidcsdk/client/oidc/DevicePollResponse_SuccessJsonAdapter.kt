/*
 * Converts DevicePollResponse.Success to and from JSON with Moshi. Reading walks the object once,
 * fills the four token strings by option position and ignores extra keys, then fails if any token
 * is absent. Writing always outputs the four keys in the same order.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DevicePollResponse_SuccessJsonAdapter : JsonAdapter<DevicePollResponse.Success> {
  /**
   * The indices 0 to 3 used in fromJson depend on the order of names given below.
   */
  private val options: JsonReader.Options

  private val stringAdapter: JsonAdapter<String>

  public constructor(moshi: Moshi) {
    // The key names must match the @Json names on the Success properties.
    this.options = JsonReader.Options.of("access_token", "refresh_token", "userinfo_token", "id_token")
    this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "accessToken")
  }

  public override fun fromJson(reader: JsonReader): DevicePollResponse.Success {
    var accessToken: String? = null;
    var refreshToken: String? = null;
    var userinfoToken: String? = null;
    var idToken: String? = null;
    reader.beginObject()
    while (reader.hasNext()) {
      // A key outside the four options yields -1 and falls to the skipping branch.
      val index = reader.selectName(this.options)
      when (index) {
        // A present key with a null value is an error at once. For example, {"id_token": null}
        // throws here, before any missing-field check.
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
          // Skipping the value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    // A missing field throws only after the whole object is read; the first absent one in
    // declaration order is named.
    reader.endObject()
    return DevicePollResponse.Success(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token",
        reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken",
        "refresh_token", reader),
        userinfoToken = userinfoToken ?: throw Util.missingProperty("userinfoToken",
        "userinfo_token", reader),
        idToken = idToken ?: throw Util.missingProperty("idToken", "id_token", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DevicePollResponse.Success?) {
    // Null values must be handled by a nullSafe wrapper; this method writes only objects.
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
   * Capacity 48 matches the built text: 21 + 26 + 1 characters.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("DevicePollResponse.Success").append(')') }
}
