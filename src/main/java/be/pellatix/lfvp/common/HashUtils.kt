package be.pellatix.lfvp.common

import arrow.core.Either
import java.security.MessageDigest

/**
 * The SHA-256 of the UTF-8 bytes of [value] in lowercase hex, or null if hashing fails.
 */
fun getSha256(value: String): String? =
    Either.catch {
        MessageDigest.getInstance("SHA-256")
            .digest(value.toByteArray(Charsets.UTF_8))
            .joinToString("") { String.format("%02x", it) }
    }.getOrNull()
