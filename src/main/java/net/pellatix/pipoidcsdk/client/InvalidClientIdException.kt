package net.pellatix.pipoidcsdk.client

/**
 * Exception for an invalid client ID.
 */
data class InvalidClientIdException(override val message: String? = null, val errorCode: String? = null) : Exception()
