/*
 * Splits a token outcome into Success, which holds three token strings read from snake_case JSON
 * keys, and ErrorResult, which carries a message and has GenericErrorResult as a concrete
 * subclass.
 */
package net.pellatix.pipoidcsdk.client

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class TokenResult {
    @JsonClass(generateAdapter = true)
    data class Success(
        @Json(name = "access_token") val accessToken: String,
        @Json(name = "refresh_token") val refreshToken: String,
        @Json(name = "id_token") val idToken: String,
    ) : TokenResult()

    abstract class ErrorResult(
        val message: String,
    ) : TokenResult() {
        class GenericErrorResult(
            message: String,
        ) : ErrorResult(message)
    }
}
