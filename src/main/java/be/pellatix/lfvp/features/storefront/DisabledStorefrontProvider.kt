package be.pellatix.lfvp.features.storefront

import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.navigation.NavigationApi
import be.pellatix.lfvp.navigation.NavigationResponse
import be.pellatix.lfvp.network.lfvpErrorOf
import be.pellatix.lfvp.network.logLfvpError

/**
 * The storefront ids the navigation endpoint marks as disabled (classId 24 of the merged
 * PreferenceUtils, built there from the NavigationApi and the PlatformConfig).
 */
class DisabledStorefrontProvider(
    private val navigationApi: NavigationApi,
    private val platformConfig: PlatformConfig,
) {

    suspend fun disabledStorefrontIdentifiers(): Either<LfvpError, List<String>> {
        // The error is mapped and logged before bind, so a failed call ends the block and returns
        // that Left.
        return either {
            val navResponse: NavigationResponse =
                Either.catch { navigationApi.getNavigationResponse(platformConfig.zone) }
                    .mapLeft { lfvpErrorOf(it) }
                    .onLeft { logLfvpError(it) }
                    .bind()

            navResponse.disabledStorefronts
        }
    }
}
