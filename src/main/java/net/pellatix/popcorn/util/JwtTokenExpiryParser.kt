package net.pellatix.popcorn.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

import okio.ByteString.Companion.decodeBase64

/**
 * Extract JWT token expiry date.
 *
 * @param moshi If requested, a custom moshi instance can be given to parse the JSON part of the JWT.
 */
class JwtTokenExpiryParser(moshi: Moshi = Moshi.Builder().build()) : TokenExpiryParser {

    /**
     * The expiry parsing adapter to use to extract the `exp` claim from the JWT token.
     */
    private val adapter: JsonAdapter<JwtData> = moshi.adapter(JwtData::class.java)

    /**
     * Extract the expiry date from a JWT token by finding the "exp" claim in the JWT token.
     *
     * @param token A JWT token in "token format aka ahh.bhh.chh".
     * @return The UTC timestamp (ms since epoch) at which the JWT token expires.
     * @throws IllegalArgumentException If the token does not conform to the expected format of a JWT token.
     */
    @Throws(IllegalArgumentException::class)
    override fun parseTokenExpiration(token: String): Long {
        // Without a '.' the token has no claims segment at all.
        if (!token.contains('.')) {
            throw IllegalArgumentException("$token is not a valid JWT token as it does not contain any '.' characters")
        }

        // The claims are the segment between the first and second '.'.
        val jwtDataBase64 = token.split(".").getOrNull(1)
            ?: throw IllegalArgumentException("Could not obtain data from JWT")
        // okio returns null for input that is not valid base64.
        val jwtData = jwtDataBase64.decodeBase64()?.utf8()
            ?: throw IllegalArgumentException("Could not decode base64 encoded JWT data")

        return try {
            // 'exp' is in seconds since epoch, so e.g. 1700000000 becomes 1700000000000 ms.
            adapter.fromJson(jwtData)?.let { it.exp * 1000L }
                ?: throw IllegalArgumentException("Could not parse JSON data")
        } catch (e: Exception) {
            // Every failure, including the IllegalArgumentException thrown just above, is
            // rewrapped so callers only see one exception type, with the cause kept.
            throw IllegalArgumentException("Could not parse 'exp' field from JSON", e)
        }
    }

    @JsonClass(generateAdapter = true)
    data class JwtData(val exp: Long)
}
