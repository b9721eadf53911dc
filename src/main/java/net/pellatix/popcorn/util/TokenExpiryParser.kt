package net.pellatix.popcorn.util

/**
 * Reads when a token expires, as epoch milliseconds.
 */
interface TokenExpiryParser {
    @Throws(IllegalArgumentException::class)
    fun parseTokenExpiration(token: String): Long
}
