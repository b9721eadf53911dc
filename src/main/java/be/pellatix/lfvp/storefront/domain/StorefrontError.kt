/*
 * Failures of a storefront load, holding either a wrapped LfvpError or a parsing message.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.errorhandling.models.LfvpError

sealed class StorefrontError {
    data class Lfvp(val lfvpError: LfvpError) : StorefrontError()

    data class Parsing(val message: String) : StorefrontError()
}
