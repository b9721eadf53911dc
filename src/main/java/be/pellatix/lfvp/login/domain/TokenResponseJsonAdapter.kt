/*
 * Turns TokenResponse to and from JSON with one sub-adapter per field type, each got from the
 * shared Moshi instance. fromJson fills four local nullables while it walks the object in any key
 * order and skips unknown keys. Once the object is closed, it builds the result. It throws if
 * lfvpToken, expiresIn or userInfo is absent, or if lfvpToken or userInfo is explicitly null.
 * toJson writes the four keys in a fixed order.
 */
package be.pellatix.lfvp.login.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TokenResponse>() {
    /**
     * Positions 0 to 3 match these keys in order, and the when branches below rely on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lfvpToken", "expiresIn",
        "hashedAccountId", "userInfo")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "lfvpToken")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(
        Long::class.javaPrimitiveType, emptySet(), "expiresIn")

    /**
     * Unlike stringAdapter, this adapter accepts a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "hashedAccountId")

    private val userInfoResponseAdapter: JsonAdapter<UserInfoResponse> =
        moshi.adapter<UserInfoResponse>(UserInfoResponse::class.java, emptySet(), "userInfo")

    override
            fun toString(): String = "GeneratedJsonAdapter(${"TokenResponse"})"

    override fun fromJson(reader: JsonReader): TokenResponse? {
        var lfvpToken: String? = null
        var expiresIn: Long? = null
        var hashedAccountId: String? = null
        var userInfo: UserInfoResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> lfvpToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lfvpToken", "lfvpToken", reader)
                1 -> expiresIn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn", "expiresIn", reader)
                // A JSON null and an absent key both leave hashedAccountId null, and neither is an
                // error.
                2 -> hashedAccountId = nullableStringAdapter.fromJson(reader)
                // The nested object is decoded by the UserInfoResponse adapter that Moshi
                // supplies, so its own rules for missing fields apply.
                3 -> userInfo = userInfoResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userInfo", "userInfo", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"lfvpToken":"t","expiresIn":60,"userInfo":{}}, the reply decodes with
        // hashedAccountId null. If expiresIn is dropped, the second missingProperty check throws.
        return TokenResponse(
            lfvpToken = lfvpToken ?: throw Util.missingProperty("lfvpToken", "lfvpToken", reader),
            expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expiresIn", reader),
            hashedAccountId = hashedAccountId,
            userInfo = userInfo ?: throw Util.missingProperty("userInfo", "userInfo", reader)
        )
    }

    /**
     * A null value throws here instead of writing JSON null; callers must wrap this adapter in
     * nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value: TokenResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lfvpToken")
        stringAdapter.toJson(writer, value.lfvpToken)
        writer.name("expiresIn")
        longAdapter.toJson(writer, value.expiresIn)
        writer.name("hashedAccountId")
        // Whether a null hashedAccountId key is written depends on the writer's serializeNulls
        // setting.
        nullableStringAdapter.toJson(writer, value.hashedAccountId)
        writer.name("userInfo")
        userInfoResponseAdapter.toJson(writer, value.userInfo)
        writer.endObject()
    }
}
