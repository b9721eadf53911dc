/*
 * An exception that carries an optional message and an optional error code, both defaulting to
 * null.
 */
package net.pellatix.pipoidcsdk.client

data class UnknownOidcException(override val message: String? = null, val errorCode: String? = null) : Exception()
