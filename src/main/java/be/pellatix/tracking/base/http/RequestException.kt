package be.pellatix.tracking.base.http

/**
 * Thrown when the result from the request cannot be retrieved for any reason other than
 * unsuccessful response status.
 */
internal data class RequestException(
    override val message: String,
    override val cause: Exception,
) : Exception(message, cause)
