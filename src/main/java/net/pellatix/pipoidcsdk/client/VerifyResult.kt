/*
 * Splits a verification outcome into Success, which holds a pipLoginToken, and a sealed Failure
 * family whose three subclasses each take the failing token and the underlying exception.
 */
package net.pellatix.pipoidcsdk.client

import com.squareup.moshi.JsonClass
import net.pellatix.pipoidcsdk.errors.ErrorCode

sealed class VerifyResult {
    @JsonClass(generateAdapter = true)
    data class Success(
        val pipLoginToken: String,
    ) : VerifyResult()

    /**
     * Only token and cause become properties; errorCode is a constructor-only parameter, so
     * callers cannot read it back from a Failure.
     */
    sealed class Failure(
        errorCode: ErrorCode,
        val token: String,
        val cause: Exception,
    ) : VerifyResult() {
        @JsonClass(generateAdapter = true)
        class VerificationTokenInvalidException(
            token: String,
            cause: Exception,
        ) : Failure(ErrorCode.VERIFICATION_TOKEN_EXPIRED, token, cause)

        @JsonClass(generateAdapter = true)
        class VerificationTokenExpiredException(
            token: String,
            cause: Exception,
        ) : Failure(ErrorCode.VERIFICATION_TOKEN_EXPIRED, token, cause)

        @JsonClass(generateAdapter = true)
        class VerificationUnknownException(
            token: String,
            cause: Exception,
        ) : Failure(ErrorCode.UNKNOWN_ERROR, token, cause)
    }
}
