/*
 * Hosts a storefront trailer player view in Compose and ties it to its controller and to the
 * lifecycle. The view is made once, with every control hidden and the controller added as its
 * listener. A LaunchedEffect runs collectPlayerEvents, and a lifecycle observer is attached while
 * the view stays the same. AndroidView shows the view; onRelease detaches the listener, and a
 * coroutine started by the factory cleans the player up.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@Composable
fun StorefrontComposeVideoPlayer(
    modifier: Modifier,
    videoPlayerViewProvider: LfvpPopcornVideoPlayerViewProvider,
    videoPlayerController: StorefrontVideoPlayerController,
    isOpenAsFeedOrFullscreen: Boolean,
    mediaSessionIntegrationEnabled: Boolean
) {
    val coroutineScope = rememberCoroutineScope()
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val context = LocalContext.current

    // remember has no keys, so isOpenAsFeedOrFullscreen and mediaSessionIntegrationEnabled are
    // read only on the first composition; later values never reach the view.
    val lfvpVideoPlayerView: LfvpPopcornVideoPlayerView = remember {
        videoPlayerViewProvider.createLfvpVideoPlayerView(
            context,
            lifecycle,
            null
        ).apply {
            // Only in feed or fullscreen can the player's child views take focus; otherwise focus
            // is blocked from them.
            getView().descendantFocusability =
                if (isOpenAsFeedOrFullscreen) {
                    ViewGroup.FOCUS_AFTER_DESCENDANTS
                } else {
                    ViewGroup.FOCUS_BLOCK_DESCENDANTS
                }
            controlMode = LfvpVideoPlayerView.ControlMode.NONE
            uiConfig = LfvpVideoPlayerView.UiConfig(false, false, false, false)
            buttonConfig = LfvpVideoPlayerView.ButtonConfig(false, false, false, false, false)
            setMediaSessionIntegrationEnabled(mediaSessionIntegrationEnabled)
            addListener(videoPlayerController)
        }
    }
    LaunchedEffect(lfvpVideoPlayerView) {
        collectPlayerEvents(videoPlayerController, lfvpVideoPlayerView, lifecycle)
    }
    // The observer is removed when the view changes or the composable leaves composition.
    DisposableEffect(lfvpVideoPlayerView) {
        val observer = PlayerPauseObserver(videoPlayerController, lfvpVideoPlayerView)
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }

    // AndroidView calls the factory once to create its view, so one cleanup coroutine is started
    // per view.
    val factory = remember(coroutineScope, videoPlayerController, lfvpVideoPlayerView, lifecycle) {
        { _: Context ->
            coroutineScope.launch {
                // The view is disposed once the lifecycle reaches DESTROYED, or when
                // this composable leaves composition and the scope is cancelled.
                // onRelease only detaches the controller listener.
                try {
                    lifecycle.currentStateFlow.first { it == Lifecycle.State.DESTROYED }
                } finally {
                    lfvpVideoPlayerView.cleanup(true)
                }
            }
            lfvpVideoPlayerView.getView()
        }
    }
    val onRelease = remember(videoPlayerController, lfvpVideoPlayerView) {
        { _: View ->
            lfvpVideoPlayerView.removeListener(videoPlayerController)
        }
    }

    // onRelease runs when AndroidView drops the view.
    AndroidView(
        factory = factory,
        modifier = modifier,
        onRelease = onRelease,
    )
}
