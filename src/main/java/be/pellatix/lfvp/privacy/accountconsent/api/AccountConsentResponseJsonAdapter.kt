/*
 * Converts AccountConsentResponse to and from a two-key JSON object, handing the string and the
 * nested consent block to adapters looked up from the given Moshi. fromJson accepts the keys in
 * any order, collecting them in nullable locals before building the object; toJson always writes
 * both keys in a fixed order.
 */
package be.pellatix.lfvp.privacy.accountconsent.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountConsentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountConsentResponse>() {

    /**
     * The index order here drives the branches in fromJson: 0 is tcfConsentString and 1 is
     * trackingConsents.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tcfConsentString", "trackingConsents")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tcfConsentString")

    private val trackingConsentsResponseAdapter: JsonAdapter<AccountConsentResponse.TrackingConsentsResponse> = moshi.adapter(AccountConsentResponse.TrackingConsentsResponse::class.java, emptySet(), "trackingConsents")

    override fun toString(): String = "GeneratedJsonAdapter(AccountConsentResponse)"

    override fun fromJson(reader: JsonReader): AccountConsentResponse {
        var tcfConsentString: String? = null
        var trackingConsents: AccountConsentResponse.TrackingConsentsResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here, while an absent key is only caught after
                // the loop.
                0 -> tcfConsentString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tcfConsentString", "tcfConsentString", reader)
                1 -> trackingConsents = trackingConsentsResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trackingConsents", "trackingConsents", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Any key outside the two options yields -1 and is skipped together with its
                    // value, so extra fields do not fail the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so construction throws missingProperty
        // instead.
        return AccountConsentResponse(
            tcfConsentString = tcfConsentString ?: throw Util.missingProperty("tcfConsentString", "tcfConsentString", reader),
            trackingConsents = trackingConsents ?: throw Util.missingProperty("trackingConsents", "trackingConsents", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AccountConsentResponse?) {
        if (value_ == null) {
            // Null is refused rather than written; a caller that needs JSON null must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tcfConsentString")
        stringAdapter.toJson(writer, value_.tcfConsentString)
        writer.name("trackingConsents")
        trackingConsentsResponseAdapter.toJson(writer, value_.trackingConsents)
        writer.endObject()
    }
}
