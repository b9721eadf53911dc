package be.pellatix.lfvp.login.domain

import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.network.lfvpErrorOf
import org.json.JSONObject

sealed class DeviceTokenErrorParser {
    sealed class Result {
        /**
         * The token endpoint's OAuth answer to a poll ("error": authorization_pending and the like).
         */
        data class Validation(val cause: Cause, val error: LfvpError) : Result() {
            /**
             * Adding a cause breaks every exhaustive when over Cause that has no else branch.
             */
            enum class Cause { ACCESS_DENIED, AUTHORIZATION_PENDING, SLOW_DOWN, EXPIRED_TOKEN }
        }
        data class Lfvp(val error: LfvpError) : Result()
    }

    companion object {
        /**
         * An HTTP error whose body names one of the causes is a validation; anything else an LFVP error.
         */
        fun parse(throwable: Throwable): Result {
            val error = lfvpErrorOf(throwable)
            val body = (error as? LfvpError.GenericHttp)?.errorBody
            val name = body?.let { runCatching { JSONObject(it).optString("error") }.getOrNull() }
            val cause = Result.Validation.Cause.entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
            return if (cause != null) Result.Validation(cause, error) else Result.Lfvp(error)
        }
    }
}
