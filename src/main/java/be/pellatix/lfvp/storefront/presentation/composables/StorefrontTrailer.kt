package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider
import be.pellatix.lfvp.storefront.presentation.StorefrontTrailerViewModel
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontTrailerViewState

/**
 * The storefront's trailer in the app's player (StorefrontComposeVideoPlayer): it plays what
 * [model] asks for, muted or not, through [videoPlayerController].
 */
@Composable
fun StorefrontTrailer(
    model: StorefrontTrailerViewModel,
    provider: LfvpPopcornVideoPlayerViewProvider,
    modifier: Modifier,
    videoPlayerController: StorefrontVideoPlayerController,
) {
    // The player (and its event collection) comes first, so it listens before the first update.
    StorefrontComposeVideoPlayer(modifier, provider, videoPlayerController, isOpenAsFeedOrFullscreen = false, mediaSessionIntegrationEnabled = false)
    val trailerViewState by model.viewState.collectAsStateWithLifecycle()
    LaunchedEffect(videoPlayerController, model) {
        StorefrontTrailerListenerRegistration(videoPlayerController, model).register()
    }
    LaunchedEffect(trailerViewState.playerCallerParameters) {
        StorefrontTrailerPlaybackUpdate(trailerViewState.playerCallerParameters, videoPlayerController).update()
    }
    val isMuted = (trailerViewState.trailerButton as? StorefrontTrailerViewState.TrailerButton.MuteButton)?.isMuted
    LaunchedEffect(isMuted) {
        if (isMuted != null) StorefrontTrailerMuteUpdate(videoPlayerController, isMuted).update()
    }
}
