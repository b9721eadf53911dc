/*
 * Converts AuthorizeBody to and from a JSON object with client_id and scope keys: fromJson reads
 * the keys in any order into local variables and builds the body only once the object closes,
 * while toJson writes both keys in that fixed order.
 */
package be.pellatix.lfvp.login.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthorizeBodyJsonAdapter(
        moshi: Moshi
    ) : JsonAdapter<AuthorizeBody>() {
    /**
     * selectName returns 0 for client_id and 1 for scope, which the when branches in fromJson rely
     * on; any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("client_id", "scope")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "clientId")

    public override fun fromJson(reader: JsonReader): AuthorizeBody {
        var clientId: String? = null
        var scopes: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required key throws at once, and a repeated key simply
                // overwrites the earlier value.
                0 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
                        "client_id", reader)
                1 -> scopes = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scopes",
                        "scope", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws here, after the object is closed, naming both the
        // property and its JSON key.
        return AuthorizeBody(
            clientId = clientId ?: throw Util.missingProperty("clientId", "client_id", reader),
            scopes = scopes ?: throw Util.missingProperty("scopes", "scope", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AuthorizeBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("client_id")
        stringAdapter.toJson(writer, value_.clientId)
        writer.name("scope")
        stringAdapter.toJson(writer, value_.scopes)
        writer.endObject()
    }

    /**
     * The capacity of 35 is the label's exact length: 21 + 13 + 1 characters.
     */
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AuthorizeBody").append(')')
    }
}
