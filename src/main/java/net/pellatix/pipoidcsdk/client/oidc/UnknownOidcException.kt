/*
 * Exception holding a message and a privately kept ErrorCode value.
 */
package net.pellatix.pipoidcsdk.client.oidc

import net.pellatix.pipoidcsdk.errors.ErrorCode

internal data class UnknownOidcException(
    override val message: String,
    private val errorCode: ErrorCode,
) : Exception()
