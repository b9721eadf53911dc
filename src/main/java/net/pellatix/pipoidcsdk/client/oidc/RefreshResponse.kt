/*
 * Models the result of a token refresh as either Success, which holds the three tokens read from
 * JSON, or one of the RefreshResponseFailure subclasses. Each failure fixes its own ErrorCode and
 * builds its message from a fixed prefix plus the server's text.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import net.pellatix.pipoidcsdk.errors.ErrorCode

sealed interface RefreshResponse {
    @JsonClass(generateAdapter = true)
    data class Success(
        @Json(name = "access_token") val accessToken: String,
        @Json(name = "userinfo_token") val userinfoToken: String,
        @Json(name = "refresh_token") val refreshToken: String,
    ) : RefreshResponse

    /**
     * errorCode is private, so only this class's own members can read it, and exception stays null
     * unless a subclass passes one.
     */
    sealed class RefreshResponseFailure(private val errorCode: ErrorCode, val message: String, open val exception: Exception?) :
        RefreshResponse {

        /**
         * This narrows exception to a non-null type, so a network failure always carries its
         * cause.
         */
        class NetworkFailure(override val exception: Exception) :
            RefreshResponseFailure(ErrorCode.NO_NETWORK, "Network connection failure", exception)

        class ClientAuthenticationFailure(message: String) :
            RefreshResponseFailure(ErrorCode.INVALID_CLIENT_ID, "Client authentication failed: $message", null)

        /**
         * For example, InvalidGrantFailure("expired") has the message "Failed token call due to
         * invalid_grant: expired".
         */
        class InvalidGrantFailure(message: String) :
            RefreshResponseFailure(ErrorCode.INVALID_GRANT, "Failed token call due to invalid_grant: $message", null)

        class InvalidRequestFailure(message: String) :
            RefreshResponseFailure(ErrorCode.INVALID_REQUEST, "Failed token call due to invalid_request: $message", null)

        class UnauthorizedClientFailure(message: String) :
            RefreshResponseFailure(
                ErrorCode.UNAUTHORIZED_CLIENT,
                "This clientId is not authorized to use this authorization grant type: $message",
                null,
            )

        class UnknownFailure(message: String, exception: Exception?) :
            RefreshResponseFailure(ErrorCode.UNKNOWN_ERROR, message, exception)
    }
}
