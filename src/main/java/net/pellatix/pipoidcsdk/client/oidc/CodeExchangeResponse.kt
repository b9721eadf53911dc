/*
 * Models the result of exchanging a code for tokens. Success carries four token strings read from
 * JSON, and each Failure subclass pairs an error code and message with an optional exception.
 * Callers can branch exhaustively on the sealed types.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import net.pellatix.pipoidcsdk.errors.ErrorCode

internal sealed interface CodeExchangeResponse {
    @JsonClass(generateAdapter = true)
    data class Success(
        @Json(name = "access_token") val accessToken: String,
        @Json(name = "refresh_token") val refreshToken: String,
        @Json(name = "userinfo_token") val userinfoToken: String,
        @Json(name = "id_token") val idToken: String,
    ) : CodeExchangeResponse

    sealed class Failure(
        private val errorCode: ErrorCode,
        open val message: String,
        private val defaultException: Exception?,
    ) : CodeExchangeResponse {
        /**
         * Subclasses may override this; NetworkFailure does so with a non-null type.
         */
        open val exception: Exception?
            get() = defaultException

        class UnknownFailure(message: String, exception: Exception?) : Failure(
            errorCode = ErrorCode.UNKNOWN_ERROR,
            message = message,
            defaultException = exception,
        )

        /**
         * The message is fixed here, and the exception is required, unlike in UnknownFailure.
         */
        class NetworkFailure(override val exception: Exception) : Failure(
            errorCode = ErrorCode.NO_NETWORK,
            message = "Network connection failure",
            defaultException = exception,
        )
    }
}
