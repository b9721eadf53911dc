/*
 * Converts DeviceTokenResponse to and from a JSON object with Moshi, mapping snake_case keys such
 * as device_code to its properties. Reading walks the object once and matches each key by index
 * against a prebuilt options table. Each value goes into a local nullable slot, and the response
 * is built only after the object closes. A required field that is null or absent raises a
 * JsonDataException. Writing emits all six keys in a fixed order, and interval is the only field
 * allowed to be null or missing.
 */
package be.pellatix.lfvp.login.pip.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** [JsonAdapter] for [DeviceTokenResponse]. */
public class DeviceTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceTokenResponse>() {

  /**
   * The order of these names fixes the indexes that selectName returns, so reordering them means
   * renumbering the when branches in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "device_code",
          "user_code",
          "verification_uri",
          "verification_uri_complete",
          "expires_in",
          "interval",
      )

  /**
   * A single String adapter serves all four string fields.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "deviceCode")

  /**
   * This is the primitive int adapter for expires_in, and fromJson turns a JSON null for that key
   * into an unexpectedNull error.
   */
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "expiresIn")

  /**
   * The boxed Int type lets this adapter read and write null, which is why only interval uses it.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "interval")

  override fun fromJson(reader: JsonReader): DeviceTokenResponse {
    var deviceCode: String? = null
    var userCode: String? = null
    var verificationUri: String? = null
    var completeVerificationUri: String? = null
    var expiresIn: Int? = null
    var interval: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching index into options, or -1 for a key not in the table.
      when (reader.selectName(options)) {
        // An explicit JSON null on a required key fails immediately, while an absent key is caught
        // later when the response is built.
        0 -> deviceCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceCode", "device_code", reader)
        1 -> userCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userCode", "user_code", reader)
        2 -> verificationUri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("verificationUri", "verification_uri", reader)
        3 -> completeVerificationUri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completeVerificationUri", "verification_uri_complete", reader)
        4 -> expiresIn = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn", "expires_in", reader)
        // A null interval is accepted, and if the key repeats, the last value wins.
        5 -> interval = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // The unknown name and its whole value are consumed, so extra server fields never fail
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked in order, so for {"device_code":"a"} the first failure is
    // missingProperty for userCode.
    return DeviceTokenResponse(
        deviceCode = deviceCode ?: throw Util.missingProperty("deviceCode", "device_code", reader),
        userCode = userCode ?: throw Util.missingProperty("userCode", "user_code", reader),
        verificationUri = verificationUri ?: throw Util.missingProperty("verificationUri", "verification_uri", reader),
        completeVerificationUri = completeVerificationUri
            ?: throw Util.missingProperty("completeVerificationUri", "verification_uri_complete", reader),
        expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader),
        interval = interval,
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeviceTokenResponse?) {
    if (value_ == null) {
      // A null value is rejected here; callers that need JSON null must wrap the adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("device_code")
    stringAdapter.toJson(writer, value_.deviceCode)
    writer.name("user_code")
    stringAdapter.toJson(writer, value_.userCode)
    writer.name("verification_uri")
    stringAdapter.toJson(writer, value_.verificationUri)
    writer.name("verification_uri_complete")
    stringAdapter.toJson(writer, value_.completeVerificationUri)
    writer.name("expires_in")
    intAdapter.toJson(writer, value_.expiresIn)
    writer.name("interval")
    nullableIntAdapter.toJson(writer, value_.interval)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DeviceTokenResponse)"
}
