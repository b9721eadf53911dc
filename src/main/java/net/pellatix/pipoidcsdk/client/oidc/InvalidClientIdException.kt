package net.pellatix.pipoidcsdk.client.oidc

import net.pellatix.pipoidcsdk.errors.ErrorCode

/**
 * Exception pairing a replaceable message with a stored error code.
 */
internal data class InvalidClientIdException(
    override var message: String,
    private var errorCode: ErrorCode,
) : Exception()
