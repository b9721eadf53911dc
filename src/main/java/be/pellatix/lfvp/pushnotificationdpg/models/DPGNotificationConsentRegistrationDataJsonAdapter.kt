/*
 * Converts DPGNotificationConsentRegistrationData to and from JSON. fromJson reads the four keys
 * into locals and uses mask0 to track whether touchPointUrl, the only parameter with a default,
 * was supplied. The mask then decides between calling the constructor directly and calling
 * Kotlin's defaults constructor by reflection, and that Constructor is cached in constructorRef.
 * toJson writes all four keys in a fixed order, including touchPointUrl even when it holds its
 * default.
 */
package be.pellatix.lfvp.pushnotificationdpg.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DPGNotificationConsentRegistrationDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<DPGNotificationConsentRegistrationData>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of("sourceSystemId", "sourceContextId", "touchPointUrl", "partyId")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sourceSystemId")
  private val nullableDPGNotificationConsentRegistrationPartyIdAdapter:
      JsonAdapter<DPGNotificationConsentRegistrationPartyId?> =
      moshi.adapter(DPGNotificationConsentRegistrationPartyId::class.java, emptySet(), "partyId")

  @Volatile private var constructorRef: Constructor<DPGNotificationConsentRegistrationData>? = null

  override fun fromJson(reader: JsonReader): DPGNotificationConsentRegistrationData {
    var sourceSystemId: String? = null
    var sourceContextId: String? = null
    var touchPointUrl: String? = null
    var partyId: DPGNotificationConsentRegistrationPartyId? = null
    // A set bit i means constructor parameter i takes its default, and starting at -1 sets all 32
    // bits.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sourceSystemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "sourceSystemId", "sourceSystemId", reader)
        1 -> sourceContextId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "sourceContextId", "sourceContextId", reader)
        2 -> {
          touchPointUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("touchPointUrl",
              "touchPointUrl", reader)
          // 0xfffffffb clears only bit 2, which is the position of touchPointUrl in the
          // constructor, and marks it as supplied: -1 becomes 0xfffffffb, that is -5.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // partyId has no default, so its bit stays set, and a JSON null or an absent key both
          // leave it null.
          partyId = nullableDPGNotificationConsentRegistrationPartyIdAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals this value only when touchPointUrl was read, so the cast below never sees
    // null.
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DPGNotificationConsentRegistrationData(sourceSystemId = sourceSystemId
          ?: throw Util.missingProperty("sourceSystemId", "sourceSystemId", reader), sourceContextId =
      sourceContextId
          ?: throw Util.missingProperty("sourceContextId", "sourceContextId", reader),
          touchPointUrl = touchPointUrl as String, partyId = partyId)
    }

    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<DPGNotificationConsentRegistrationData> =
        this.constructorRef ?:
        DPGNotificationConsentRegistrationData::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java,
            DPGNotificationConsentRegistrationPartyId::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // When touchPointUrl is absent, mask0 stays -1 and the constructor uses the declared default
    // in place of the null passed here. Kotlin checks the bits only for parameters with defaults,
    // so the other set bits have no effect, and the final null fills the marker parameter.
    return localConstructor.newInstance(sourceSystemId
        ?: throw Util.missingProperty("sourceSystemId", "sourceSystemId", reader),
        sourceContextId
            ?: throw Util.missingProperty("sourceContextId", "sourceContextId", reader), touchPointUrl,
        partyId, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: DPGNotificationConsentRegistrationData?) {
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sourceSystemId")
    stringAdapter.toJson(writer, value_.sourceSystemId)
    writer.name("sourceContextId")
    stringAdapter.toJson(writer, value_.sourceContextId)
    writer.name("touchPointUrl")
    stringAdapter.toJson(writer, value_.touchPointUrl)
    writer.name("partyId")
    nullableDPGNotificationConsentRegistrationPartyIdAdapter.toJson(writer, value_.partyId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DPGNotificationConsentRegistrationData)"
}
