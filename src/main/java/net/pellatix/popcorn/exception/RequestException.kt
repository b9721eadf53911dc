package net.pellatix.popcorn.exception

import com.squareup.moshi.JsonClass

/**
 * A failed request to Butter: an error answer ([Butter]), no answer ([Network]) or anything else
 * ([Unknown]).
 */
sealed class RequestException(message: String?, cause: Throwable?) : Exception(message, cause) {

    /**
     * The error body Butter sends with a non-2xx answer.
     */
    @JsonClass(generateAdapter = true)
    data class Body(val code: Int, val message: String? = null)

    class Butter(val code: Int, val body: Body, cause: Throwable? = null) :
        RequestException("Butter answered $code (${body.code}${body.message?.let { ": $it" } ?: ""})", cause)

    class Network(cause: Throwable) : RequestException(cause.message, cause)

    class Unknown(cause: Throwable? = null, message: String? = cause?.message) : RequestException(message, cause)

    companion object {
        /**
         * Butter codes after which the same request may be sent again.
         */
        val RETRYABLE_ERRORS = listOf(408, 429, 500, 502, 503, 504)
    }
}
