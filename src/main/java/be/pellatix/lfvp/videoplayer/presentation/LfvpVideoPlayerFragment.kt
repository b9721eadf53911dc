/*
 * Hosts a video player screen: a player view is built from the injected context, wrapped in a
 * Compose dialog chosen by form factor, and its player, cast and lifecycle events are forwarded to
 * a fragment-scoped view model. The player view is created in onCreateView and loaded in
 * onViewCreated only when no saved state exists. In onDestroyView its state is handed to the view
 * model before it is cleaned up and dropped, so a later view creation finds it through
 * playerViewSavedState. Cast listeners live from onResume to onPause, and a ClosePlayer action
 * from the view model navigates up.
 */
package be.pellatix.lfvp.videoplayer.presentation

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.content.res.Configuration
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.FOCUS_DOWN
import android.view.View.FOCUS_UP
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.os.Bundle

import androidx.compose.ui.platform.ComposeView
import androidx.core.os.BundleCompat
import androidx.core.view.allViews
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController

import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.errorhandling.utils.subscribeOnErrorResponse
import be.pellatix.lfvp.libs.common.R
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideo
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.libs.videoplayerview.domain.Marker
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.libs.videoplayerview.viewmodel.LfvpVideoPlayerViewViewModel
import be.pellatix.lfvp.videoplayer.R as VideoPlayerR
import be.pellatix.lfvp.videoplayer.di.VideoPlayerContext
import be.pellatix.lfvp.videoplayer.di.createViewModel
import be.pellatix.lfvp.videoplayer.domain.PlayerAction
import be.pellatix.lfvp.uicomponents.focus.KeyInterceptor
import be.pellatix.lfvp.videoplayer.viewmodel.LfvpVideoPlayerFragmentViewModel

import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

import net.pellatix.popcorn.Popcorn
import net.pellatix.popcorn.chromecast.CastSender
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.listener.PlayerInBackgroundLifecycleListener

/**
 * Dependencies come in through the constructor, while the caller parameters are read from the
 * arguments bundle, so both must be in place before the view model is first used.
 */
class LfvpVideoPlayerFragment(
    private val videoPlayerContext: VideoPlayerContext,
) : Fragment(), CastSender.Listener, KeyInterceptor, LfvpVideoPlayerView.Listener {

    /**
     * The factory reads callerParameters, so the first access to viewModel also forces the
     * arguments lookup and fails the same way if they are absent.
     */
    internal val viewModel: LfvpVideoPlayerFragmentViewModel by viewModels {
        viewModelFactory { initializer { videoPlayerContext.createViewModel(callerParameters) } }
    }

    /**
     * What the player was opened with: the route's argument.
     */
    private val callerParameters: LfvpVideoPlayerCallerParameters by lazy {
        // Throws when the fragment has no arguments or the "lfvpArguments" entry is missing or of
        // another type.
        requireNotNull(BundleCompat.getParcelable(requireArguments(), "lfvpArguments", LfvpVideoPlayerCallerParameters::class.java))
    }
    private val navigator by lazy { createNavigator(this) }

    /**
     * Non-null only between onCreateView and onDestroyView; every use below is null-safe, so
     * callbacks arriving outside that window do nothing.
     */
    private var videoPlayerView: LfvpPopcornVideoPlayerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered on the fragment lifecycle rather than the view lifecycle; the provider lambda
        // reads the field on each call, so it yields null once the view has been destroyed.
        lifecycle.addObserver(PlayerInBackgroundLifecycleListener(playerProvider = { videoPlayerView?.player }))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // HACK: For some reason this view is required to avoid a video player 1px *render* issue
        val renderFixView = View(inflater.context).apply {
            id = VideoPlayerR.id.render_fix
            background = ColorDrawable(Color.TRANSPARENT)
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        }

        // The player view remains bound to the lifecycle owner of the view instead of the lifecycle owner of the
        // fragment.
        val playerView = videoPlayerContext.videoPlayerViewProvider.createLfvpVideoPlayerView(
            context = requireContext(),
            lifecycle = viewLifecycleOwner.lifecycle,
            savedState = viewModel.playerViewSavedState,
        ).apply {
            // The fragment receives player callbacks from here on; it is removed again in
            // onDestroyView before cleanup.
            addListener(this@LfvpVideoPlayerFragment)

            buttonConfig = LfvpVideoPlayerView.ButtonConfig(
                showFullscreenButton = true,
                showCastButton = true,
            )

            lfvpVideo

            // Make sure that "friendly" views are allowed to talk to the video player.
            val friendlyViews = (activity?.findViewById<ViewGroup>(android.R.id.content)?.allViews.orEmpty()) + renderFixView
            friendlyViews.forEach { view ->
                registerFriendlyViews(view)
            }
        }
        videoPlayerView = playerView

        val composeContext = requireContext()
        // The is_tv resource wins over screen width; otherwise a smallest width of 600dp gives
        // TABLET_SW600 and 599dp gives PHONE.
        val formFactorType = when {
            composeContext.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
            composeContext.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
            else -> FormFactorType.PHONE
        }
        val xmlCompatibleComposeView = when (formFactorType) {
            FormFactorType.TV -> {
                // Blocks focus from leaving the compose view downwards and upwards on TV
                FocusBlockingComposeView(
                    context = composeContext,
                    directions = intArrayOf(FOCUS_DOWN, FOCUS_UP)
                ).apply {
                    addOnLayoutChangeListener(SetContentLayoutListener())
                    setContent {
                        // On TV the fragment is passed as owner, while the other branch passes the
                        // host activity.
                        DarkModalDialogContent(
                            owner = this@LfvpVideoPlayerFragment,
                            keyInterceptor = this@LfvpVideoPlayerFragment,
                            fragment = this@LfvpVideoPlayerFragment,
                            videoPlayerView = playerView,
                        )
                    }
                }
            }

            else -> ComposeView(composeContext).apply {
                val hostActivity = requireActivity()
                setContent {
                    DarkModalDialogContent(
                        owner = hostActivity,
                        keyInterceptor = this@LfvpVideoPlayerFragment,
                        fragment = this@LfvpVideoPlayerFragment,
                        videoPlayerView = playerView,
                    )
                }
            }
        }

        // Children are drawn in insertion order, so the transparent renderFixView sits on top of
        // the Compose content and fills the same area.
        return FrameLayout(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            addView(xmlCompatibleComposeView)
            addView(renderFixView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A reload request from the error handler under this tag leaves the player by navigating
        // up once.
        subscribeOnErrorResponse(
            UNIQUE_ERROR_TAG,
            onReload = {
                findNavController().navigateOnceUp()
            }
        )

        // Runs in the view lifecycle scope, so it is cancelled in onDestroyView; collect never
        // returns on its own, so load must come before it.
        viewLifecycleOwner.lifecycleScope.launch {
            // A player view restored from the saved state goes on with its video.
            if (viewModel.playerViewSavedState == null) {
                videoPlayerView?.load(callerParameters)
            }
            viewModel.playerAction.filterIsInstance<PlayerAction.ClosePlayer>().collect {
                navigator.navigateOnceUp()
            }
        }
    }

    override fun onCurrentMarkerChanged(marker: Marker?) {
        // The current video may be null, for example before load has set one.
        viewModel.onCurrentMarkerChanged(marker, videoPlayerView?.lfvpVideo)
    }

    override fun onPlaybackException(exception: PopcornException) {
        // No-op
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Landscape switches the player to fullscreen and any other orientation switches it back,
        // but only while the fragment is visible and resumed.
        if (isVisible && isResumed) {
            videoPlayerView?.setFullscreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        }
    }

    override fun onLfvpError(error: LfvpError) {
        // Uses the fragment's scope, not the view's, so the fallback still runs while no view
        // exists, until the fragment itself is destroyed.
        lifecycleScope.launch {
            onLfvpErrorWithFallback(videoPlayerContext, error)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Writes 0.0 when no player view exists.
        outState.putDouble(SAVED_POSITION, videoPlayerView?.getPlayerPosition() ?: 0.0)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Built before cleanup so the player and its view model state are still live; passes null
        // when the view is already gone.
        viewModel.saveVideoPlayerViewState(
            videoPlayerView?.let { playerView ->
                LfvpPopcornVideoPlayerView.SavedState(
                    playerView.player,
                    LfvpVideoPlayerViewViewModel.SavedState(
                        playerView.viewModel.currentLfvpVideoState,
                        playerView.viewModel.videoPlayerCallerParams,
                    )
                )
            }
        )
        videoPlayerView?.playerViewListeners -= this
        // resetVideo is false only while the activity is changing configurations; a missing
        // activity also resets the video.
        videoPlayerView?.cleanup(resetVideo = activity?.isChangingConfigurations != true)
        // Clearing the field makes later callbacks and the background lifecycle listener see no
        // player.
        videoPlayerView = null
    }

    override fun onResume() {
        super.onResume()
        viewModel.onScreenShown()
        // Paired with removal in onPause, so cast events reach the fragment only while it is
        // resumed.
        Popcorn.castSenders.forEach { it.addListener(this) }
    }

    override fun onPause() {
        super.onPause()
        viewModel.onScreenPaused()
        Popcorn.castSenders.forEach { it.removeListener(this) }
    }

    override fun onStop() {
        super.onStop()

        // During a configuration change playback continues; any other stop pauses the player.
        if (activity?.isChangingConfigurations != true) {
            videoPlayerView?.pause()
        }
    }

    override fun onCastSessionStarted() {
        videoPlayerView?.let {
            // The return leaves onCastSessionStarted entirely, so nothing is reported without a
            // loaded video.
            val lfvpVideo = it.lfvpVideo ?: return
            // Position falls back to 0.0 and the session id may be null.
            viewModel.onCastSessionStarted(
                lfvpVideo = lfvpVideo,
                videoProgress = videoPlayerView?.getPlayerPosition() ?: 0.0,
                castContinuationToken = videoPlayerView?.getPlayerSessionId(),
            )
        }
    }

    override fun onVideoStateChanged(videoState: LfvpVideoPlayerView.VideoState) {
        // Only STARTED and COMPLETED reach the view model; the when is exhaustive, so a new
        // VideoState value requires a branch here.
        when (videoState) {
            LfvpVideoPlayerView.VideoState.STARTED -> {
                viewModel.onVideoStarted(videoPlayerView?.lfvpVideo)
            }
            LfvpVideoPlayerView.VideoState.RESUMED -> {
                // currently, no need to do anything here, we don't send any analytics events
            }
            LfvpVideoPlayerView.VideoState.PAUSED -> {
                // currently, no need to do anything here, we don't send any analytics events
            }

            LfvpVideoPlayerView.VideoState.READY -> {
                // currently, no need to do anything here, we don't send any analytics events
            }
            LfvpVideoPlayerView.VideoState.COMPLETED -> {
                viewModel.onPlayerReachedCreditsOrEnd(videoPlayerView?.lfvpVideo)
            }
            LfvpVideoPlayerView.VideoState.IDLE,
            LfvpVideoPlayerView.VideoState.BUFFERING -> {
                // currently, no need to do anything here, we don't send any analytics events
            }
        }
    }

    override fun onRenderedFirstFrame() {

    }

    override fun onAvailableTracksChanged() {
    }

    override fun onMuteButtonClicked() {
    }
    
    override fun onVideoPlayerReleasedForReuse() {
    }

    override fun onVideoPlayerNotReusable() {
        viewModel.onVideoPlayerNotReusable()
    }

    override fun onAdBreakStarted() {
        viewModel.onAdBreakStarted()
    }

    override fun onAdBreakEnded() {
        // The second argument is true only when a current marker exists and is flagged as end
        // credits.
        viewModel.onAdBreakEnded(videoPlayerView?.lfvpVideo, videoPlayerView?.currentMarker?.isEndCredits == true)
    }

    override fun onFullscreenToggleClicked(fullscreen: Boolean) {
    }

    override fun onControlsVisibilityChanged(controlsVisible: Boolean) {
    }

    override fun onControlsFocused() {
    }

    override fun onSeekCapabilitiesChanged(seekCapabilities: LfvpVideoPlayerView.SeekCapabilities) {
    }

    /**
     * Uses the navigator's navigateOnceUp, as the ClosePlayer collector and the reload handler do,
     * whereas onCloseClicked calls NavController.navigateUp directly.
     */
    internal fun close() = navigator.navigateOnceUp()

    override fun onCloseClicked() {
        findNavController().navigateUp()
    }

    override fun onLfvpVideoChanged(lfvpVideo: LfvpVideo?) {
    }

    /**
     * Never consumes the key event, so it may bubble further up the view hierarchy and some other view can
     * handle it.
     */
    override fun interceptKeyEvent(view: ViewGroup, event: KeyEvent): Boolean = false

    companion object {
        private const val SAVED_POSITION = "SAVED_POSITION"
        /**
         * Passed to subscribeOnErrorResponse in onViewCreated to pick this screen's error
         * responses.
         */
        internal const val UNIQUE_ERROR_TAG = "be.pellatix.lfvp.videoplayer.presentation.LfvpVideoPlayerFragment_UNIQUE_ERROR_TAG"
    }
}
