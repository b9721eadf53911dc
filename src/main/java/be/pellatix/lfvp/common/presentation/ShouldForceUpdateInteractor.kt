/*
 * Decides whether the running app must be updated before use: it reads the minimum required
 * version from the start-up config and compares it with the AppVersion parsed from a fixed version
 * string. A failure in either step ends the either block early and is returned as Left. Success
 * yields Right(Unit).
 */
package be.pellatix.lfvp.common.presentation

import arrow.core.Either
import arrow.core.raise.either

import be.pellatix.lfvp.common.domain.AppVersion
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.vtmgo.components.config.VtmGoConfigProvider

interface ShouldForceUpdateInteractor {
    suspend fun shouldUpdate(): Either<LfvpError, Unit>
}

fun shouldForceUpdateInteractor(
    configProvider: VtmGoConfigProvider,
    versionTransformer: (String) -> Either<LfvpError, AppVersion>,
): ShouldForceUpdateInteractor = object : ShouldForceUpdateInteractor {
    override suspend fun shouldUpdate(): Either<LfvpError, Unit> = either {
        val minimumRequiredVersion = configProvider.fetchStartUpConfig()
            .bind().minimumRequiredVersion

        // Version name of the running app
        val version = versionTransformer("20.250502")
            .bind()

        // Only a strictly greater minimum forces the update, so an equal version passes.
        if (minimumRequiredVersion > version) {
            raise(LfvpError.ForcedUpdate(null))
        }
    }
}
