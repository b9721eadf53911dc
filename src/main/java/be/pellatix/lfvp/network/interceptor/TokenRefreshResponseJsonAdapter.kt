package be.pellatix.lfvp.network.interceptor

import adapter.AdapterSupport
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Every field is required and non-null. Partial responses throw rather than yield a value.
 */
internal class TokenRefreshResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TokenRefreshResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("lfvpToken", "expiresIn", "hashedAccountId")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "lfvpToken",
        )
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType!!,
            emptySet(),
            "expiresIn",
        )

    @Suppress("unused")
    override fun fromJson(reader: JsonReader): TokenRefreshResponse {
        reader.b()
        var lfvpToken: String? = null
        // Boxed while reading so "not yet seen" can be told apart from any number, including 0.
        var expiresIn: Long? = null
        var hashedAccountId: String? = null
        while (reader.e()) {
            when (reader.t(options)) {
                -1 -> {
                    reader.z()
                    reader.A()
                }

                // A null for any field fails immediately. If a key repeats, the later value
                // overwrites the earlier one.
                0 ->
                    lfvpToken =
                        stringAdapter.fromJson(reader) ?: throw AdapterSupport.unexpectedNull(
                            "lfvpToken",
                            "lfvpToken",
                            reader,
                        )

                1 ->
                    expiresIn =
                        longAdapter.fromJson(reader) ?: throw AdapterSupport.unexpectedNull(
                            "expiresIn",
                            "expiresIn",
                            reader,
                        )

                2 ->
                    hashedAccountId =
                        stringAdapter.fromJson(reader) ?: throw AdapterSupport.unexpectedNull(
                            "hashedAccountId",
                            "hashedAccountId",
                            reader,
                        )
            }
        }
        reader.d()
        // Checks run in field order, so when several fields are missing only the first one is
        // reported.
        return TokenRefreshResponse(
            lfvpToken = lfvpToken
                ?: throw AdapterSupport.missingProperty("lfvpToken", "lfvpToken", reader),
            expiresIn = expiresIn
                ?: throw AdapterSupport.missingProperty("expiresIn", "expiresIn", reader),
            hashedAccountId = hashedAccountId
                ?: throw AdapterSupport.missingProperty("hashedAccountId", "hashedAccountId", reader),
        )
    }

    @Suppress(
        "unused",
    )
    override fun toJson(
        writer: JsonWriter,
        value_: TokenRefreshResponse?,
    ) {
        // Null responses are rejected. Wrap with nullSafe to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.g("lfvpToken")
        stringAdapter.toJson(writer, value_.lfvpToken)
        writer.g("expiresIn")
        longAdapter.toJson(writer, value_.expiresIn)
        writer.g("hashedAccountId")
        stringAdapter.toJson(writer, value_.hashedAccountId)
        writer.e()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TokenRefreshResponse)"
}
