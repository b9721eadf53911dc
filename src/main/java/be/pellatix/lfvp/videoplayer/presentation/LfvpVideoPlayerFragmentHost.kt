package be.pellatix.lfvp.videoplayer.presentation

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import be.pellatix.lfvp.designsystem.LfvpProviders
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.uicomponents.focus.KeyInterceptor
import be.pellatix.lfvp.videoplayer.di.VideoPlayerContext
import be.pellatix.lfvp.videoplayer.recommendations.view.LocalVideoPlayerResourceProvider
import be.pellatix.vtmgo.features.videoplayer.VtmGoVideoPlayerResourceProvider

/**
 * The player screen's content: the player view and its recommendation overlay, in the design system and the
 * player's resources, with [owner] holding the view models of the dark modal dialogs shown over it; key events
 * reach [keyInterceptor] before the player view.
 */
@Composable
internal fun DarkModalDialogContent(
    owner: ViewModelStoreOwner,
    keyInterceptor: KeyInterceptor,
    fragment: LfvpVideoPlayerFragment,
    videoPlayerView: LfvpPopcornVideoPlayerView,
) {
    CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
        LfvpProviders(fragment) {
            CompositionLocalProvider(LocalVideoPlayerResourceProvider provides VtmGoVideoPlayerResourceProvider.INSTANCE) {
                fragment.LfvpVideoPlayerFragmentScreen(keyInterceptor, videoPlayerView)
            }
        }
    }
}

/**
 * Gives the content the focus once it is laid out, so the remote's keys reach the player.
 */
internal class SetContentLayoutListener : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        view.removeOnLayoutChangeListener(this)
        view.requestFocus()
    }
}

internal fun createNavigator(fragment: Fragment): NavController = fragment.findNavController()

/**
 * Leaves the player screen, once: when the player is no longer the current screen nothing
 * happens.
 */
internal fun NavController.navigateOnceUp() {
    val destination = currentDestination as? FragmentNavigator.Destination ?: return
    if (destination.className == LfvpVideoPlayerFragment::class.java.name) {
        navigateUp()
    }
}

/**
 * Shows the app's error screen for [error]; where the screen can't be shown, the player closes.
 */
internal suspend fun LfvpVideoPlayerFragment.onLfvpErrorWithFallback(videoPlayerContext: VideoPlayerContext, error: LfvpError) {
    val controller = findNavController() as? NavHostController ?: return findNavController().navigateOnceUp()
    videoPlayerContext.navigator.errorDataHandler.handleLfvpError(requireContext(), controller, error, LfvpVideoPlayerFragment.UNIQUE_ERROR_TAG)
}
