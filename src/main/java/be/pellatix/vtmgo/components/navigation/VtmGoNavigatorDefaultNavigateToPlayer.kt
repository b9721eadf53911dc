/*
 * Decides how to start playback of an asset, following the result of PlayerNavigationRule. A
 * Chromecast result casts the asset as VOD. An unauthenticated result opens the login persuasion
 * dialog with a playback deeplink. GoToPlayer serialises the player parameters to JSON and
 * navigates to the player route with them in the path.
 */
package be.pellatix.vtmgo.components.navigation

import androidx.navigation.NavHostController

import be.pellatix.lfvp.cast.LfvpCastSender.CastAsset
import be.pellatix.lfvp.cast.PopcornLfvpCastSender
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.navigation.PlayerNavigationRule
import be.pellatix.vtmgo.common.domain.player.PlayableAsset
import be.pellatix.vtmgo.encodeUrlSafe

import com.squareup.moshi.Moshi

internal suspend fun defaultNavigateToPlayer(
    playerNavigationRule: PlayerNavigationRule,
    asset: PlayableAsset,
    shouldBeLoggedIn: Boolean,
    castSender: PopcornLfvpCastSender,
    navigator: VtmGoNavigator,
    navController: NavHostController,
    internalDeeplinkHelper: VtmGoInternalDeeplinkHelper,
    moshi: Moshi,
) {
    when (val result = playerNavigationRule.execute(asset, shouldBeLoggedIn)) {
        PlayerNavigationRule.Result.Chromecast -> {
            // Casting uses the id of the asset passed in, typed as video on demand.
            castSender.cast(CastAsset(asset.id, CastAsset.CastAssetType.VOD))
        }
        is PlayerNavigationRule.Result.UserNotAuthenticated -> {
            // The deeplink is built from the id in the result. The login dialog receives it as its
            // destination for playback.
            val playbackDest = internalDeeplinkHelper.createPlaybackLink(result.assetId)
            navigator.navigateToLoginPersuasionDialog(navController, playbackDest)
        }
        is PlayerNavigationRule.Result.GoToPlayer -> {
            // Player parameters come from result.params.asset, not from the input asset, so the
            // rule decides which id and image are used.
            val type = LfvpVideoPlayerCallerParameters.Asset.ById(id = result.params.asset.id)
            val parameters = LfvpVideoPlayerCallerParameters(
                asset = type,
                backStackVersion = "player",
                imageUrl = result.params.asset.imageUrl
            )
            // The JSON is run through encodeUrlSafe before being placed after "player/" in the
            // route, so it can travel as a single path segment.
            val encodedParamsObject =
                moshi.adapter(LfvpVideoPlayerCallerParameters::class.java)
                    .toJson(parameters)
            navController.navigate(route = "player/${encodedParamsObject.encodeUrlSafe()}")
        }
    }
}
