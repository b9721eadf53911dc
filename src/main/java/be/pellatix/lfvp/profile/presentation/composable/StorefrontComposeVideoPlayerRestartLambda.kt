/*
 * Re-invokes StorefrontComposeVideoPlayer with the modifier, the video player provider, its
 * controller and the two display flags captured at construction. The composer passed to invoke is
 * forwarded, but its changed argument is not read. The flags passed on come from changedFlags with
 * the lowest bit set.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.room.util.StringUtil
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider
import be.pellatix.lfvp.storefront.presentation.composables.StorefrontVideoPlayerController

/**
 * Restarts the storefront video player with the arguments and changed flags of its previous call.
 */
class StorefrontComposeVideoPlayerRestartLambda(
    private val modifier: Modifier,
    private val videoPlayer: LfvpPopcornVideoPlayerViewProvider,
    private val videoPlayerController: StorefrontVideoPlayerController,
    private val displayVideoWhenHasAccessAndLoggedIn: Boolean,
    private val displayVideoAndRequestAccess: Boolean,
    private val changedFlags: Int
) : Function2<ComposerImpl, Int, Unit> {
    override fun invoke(
        composer: ComposerImpl,
        changed: Int
    ): Unit {
        // For example stored 0 becomes 1 before updateChangedFlags runs, and stored 5 stays 5.
        val updateChangedFlags = Updater.updateChangedFlags(changedFlags or 1)
        // The two display flags are both Booleans, so their order here matters: swapping them
        // compiles but puts each flag in the other's place.
        StringUtil.StorefrontComposeVideoPlayer(
            modifier,
            videoPlayer,
            videoPlayerController,
            displayVideoWhenHasAccessAndLoggedIn,
            displayVideoAndRequestAccess,
            composer,
            updateChangedFlags
        )
    }
}
