/*
 * Models a logout outcome. Success carries no data, because its JSON body is read only to be
 * skipped. Each Failure subclass pairs an error code and message with an optional exception, which
 * subclasses may override.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonClass
import net.pellatix.pipoidcsdk.errors.ErrorCode

internal sealed interface LogoutResponse {
    @JsonClass(generateAdapter = true)
    class Success : LogoutResponse

    sealed class Failure(
        private val errorCode: ErrorCode,
        val message: String,
        private val defaultException: Exception?,
    ) : LogoutResponse {
        open val exception: Exception?
            get() = defaultException

        class UnknownFailure(message: String, exception: Exception?) : Failure(
            errorCode = ErrorCode.UNKNOWN_ERROR,
            message = message,
            defaultException = exception,
        )

        /**
         * The message is constant, and the exception is mandatory and exposed as non-null.
         */
        class NetworkFailure(override val exception: Exception) : Failure(
            errorCode = ErrorCode.NO_NETWORK,
            message = "Network connection failure",
            defaultException = exception,
        )
    }
}
