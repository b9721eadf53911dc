package be.pellatix.tracking.base.http

/**
 * Thrown when the server answers with an unsuccessful response status.
 */
internal data class ResponseException(
    val code: Int,
    val body: String?,
) : Exception("Unsuccessful response with status $code: $body")
