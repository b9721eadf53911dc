/*
 * Chooses where playing an asset leads. The checks run in a fixed order: an unauthenticated user
 * goes to sign-in even while casting, and an active cast session wins over the local player.
 */
package be.pellatix.lfvp.navigation

import be.pellatix.lfvp.cast.PopcornLfvpCastSender
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.common.provider.AppModeAwarePlayerZoneProvider
import be.pellatix.vtmgo.common.domain.player.PlayableAsset

/**
 * Where playing an asset leads: the sign-in, the cast receiver or the player screen.
 */
class PlayerNavigationRule(
    private val authenticationRepository: DefaultAuthenticationRepository,
    private val castSender: PopcornLfvpCastSender,
    private val playerZoneProvider: AppModeAwarePlayerZoneProvider,
) {
    suspend fun execute(asset: PlayableAsset, checkAuthentication: Boolean): Result {
        // With checkAuthentication false, the sign-in check is skipped entirely.
        if (checkAuthentication && !authenticationRepository.isUserAuthenticated()) {
            return Result.UserNotAuthenticated(asset.id)
        }
        val hasActiveCastSession = castSender.hasActiveCastSession()
        return if (hasActiveCastSession) {
            Result.Chromecast
        } else {
            // The player zone follows the app mode: "vtmgo-kids" in the kids zone, otherwise
            // "vtmgo".
            val zone = if (playerZoneProvider.appModeProvider.isKidsZone) "vtmgo-kids" else "vtmgo"
            Result.GoToPlayer(
                Result.GoToPlayer.PlayerCallerParameters(asset, zone)
            )
        }
    }

    /**
     * A sealed class, so a caller's when must handle all three outcomes.
     */
    sealed class Result {
        data object Chromecast : Result()

        /**
         * Carries only the asset id, not the whole asset.
         */
        data class UserNotAuthenticated(val assetId: String) : Result()

        data class GoToPlayer(val params: PlayerCallerParameters) : Result() {
            data class PlayerCallerParameters(val asset: PlayableAsset, val zone: String)
        }
    }
}
