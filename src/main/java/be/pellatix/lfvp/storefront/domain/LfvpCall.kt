package be.pellatix.lfvp.storefront.domain

import arrow.core.Either
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.network.lfvpErrorOf
import be.pellatix.lfvp.network.logLfvpError

/**
 * Runs one backend call of the storefront, explore, search and collection screens; a failure
 * becomes the LfvpError the error screens show.
 */
internal suspend fun <T> lfvpCall(block: suspend () -> T): Either<LfvpError, T> =
    Either.catch { block() }
        .mapLeft { lfvpErrorOf(it) }
        .onLeft { logLfvpError(it) }
