/*
 * Runs a live-TV screen: a video player with an overlay and a channel list, driven by
 * LiveViewModel. The view model's viewState fills the list adapter and its actions load, pause or
 * stop the player, while player, cast, adapter and focus callbacks report back to the view model.
 * On non-TV devices, fullscreen and orientation are held in two LiveData values whose combined
 * changes resize the player, switch the EPG handler's mode and show or hide the app's chrome.
 * View-bound objects are created in onViewCreated and nulled in onDestroyView, and the EPG handler
 * exists only once the live configuration has been fetched.
 */
package be.pellatix.lfvp.live.presentation

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.common.presentation.orientation.OrientationMode
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.errorhandling.utils.subscribeOnErrorResponse
import be.pellatix.lfvp.libs.common.R as CommonR
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView.ButtonConfig
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView.ControlMode
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView.SeekCapabilities
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView.UiConfig
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView.VideoState
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideo
import be.pellatix.lfvp.libs.videoplayerview.domain.Marker
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.live.R
import be.pellatix.lfvp.live.databinding.FragmentLiveBinding
import be.pellatix.lfvp.live.api.`LiveFullscreenManager$Orientation` as Orientation
import be.pellatix.lfvp.live.di.LiveContext
import be.pellatix.lfvp.live.domain.LinearChannel
import be.pellatix.lfvp.live.domain.LiveAction
import be.pellatix.lfvp.live.interactor.DefaultGetLiveChannelsInteractor
import be.pellatix.lfvp.live.presentation.viewstate.LiveChannelViewState
import be.pellatix.lfvp.live.presentation.viewstate.LiveViewState
import be.pellatix.lfvp.live.repo.DefaultLiveRepo
import be.pellatix.lfvp.live.repo.LiveLocalDataSource
import be.pellatix.lfvp.live.repo.LiveNetworkDataSource
import be.pellatix.lfvp.marketingmodels.domain.MarketingTrackingMetaData
import be.pellatix.lfvp.live.presentation.adapter.LiveViewAdapter
import be.pellatix.lfvp.uicomponents.recyclerview.PaddingItemDecoration
import be.pellatix.vtmgo.VtmGoMainActivity
import be.pellatix.vtmgo.hideSystemUI
import be.pellatix.vtmgo.features.live.DefaultLiveListeners
import be.pellatix.vtmgo.features.live.VtmGoFullscreenManager
import be.pellatix.vtmgo.features.live.VtmGoLiveDeviceInfoProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.pellatix.popcorn.Popcorn
import net.pellatix.popcorn.R as PopcornR
import net.pellatix.popcorn.chromecast.CastSender
import net.pellatix.popcorn.exception.PopcornException
import timber.log.Timber

/**
 * Every collaborator comes from liveContext, read lazily on first use. The fragment registers
 * itself as the listener of the player, the cast senders, the window focus and its own adapter.
 */
internal class LiveFragment(private val liveContext: LiveContext) : Fragment(), LiveViewAdapter.Listener,
    LiveViewAdapter.OnFocusChangeListener, ViewTreeObserver.OnWindowFocusChangeListener,
    CastSender.Listener, EPGHandler.EPGHandlerCallback, LfvpVideoPlayerView.Listener {

    /**
     * Each of these four fields is read from liveContext the first time it is used, then cached
     * for the fragment's lifetime.
     */
    private val appModeProvider: DefaultAppModeManager by lazy { liveContext.appModeProvider }
    private val deviceInfoProvider: VtmGoLiveDeviceInfoProvider by lazy { liveContext.deviceInfoProvider }
    private val liveListeners: DefaultLiveListeners by lazy { liveContext.liveListeners }
    private val fullscreenManager: VtmGoFullscreenManager by lazy { liveContext.fullscreenManager }

    /**
     * Built with its repository and interactor on the fragment's live context, for the channel the
     * screen was opened for (null: the first channel).
     */
    override val liveViewModel: LiveViewModel by viewModels {
        // Being fragment-scoped, the view model outlives configuration changes, so the channel
        // argument is read only when it is first created.
        viewModelFactory {
            initializer {
                LiveViewModel(
                    arguments?.getString("channelSeoKeyArg"),
                    LiveViewStateMaker(),
                    DefaultGetLiveChannelsInteractor(
                        DefaultLiveRepo(LiveNetworkDataSource(liveContext.api, liveContext.platformProvider), LiveLocalDataSource()),
                    ),
                )
            }
        }
    }

    private val liveMarketingOverlayPresenter by lazy { liveContext.marketingOverlayPresenter }
    private val navigator by lazy { liveContext.navigator }

    /**
     * The next four fields belong to the current view and are reset in onDestroyView.
     */
    private var videoPlayerView: LfvpPopcornVideoPlayerView? = null
    private var binding: FragmentLiveBinding? = null
    private var epgHandler: EPGHandler? = null
    /**
     * Root top padding captured in onViewCreated; updateToolbarVisibility restores it when leaving
     * fullscreen and sets 0 otherwise.
     */
    private var topPadding: Int = 0

    /**
     * The adapter lives as long as the fragment, not its view, so each new RecyclerView is handed
     * the same instance in initialiseRecyclerView.
     */
    override val adapter: LiveViewAdapter by lazy { LiveViewAdapter(this, this) }
    /**
     * Looked up on every access; null when there is no view or the layout has no such id.
     */
    private val menuShadow: View? get() = view?.findViewById(R.id.menu_shadow)
    private var liveOverlay: LiveOverlay? = null
    /**
     * Starts false; only onFullscreenToggleClicked writes it.
     */
    val isCurrentlyFullScreen = MutableLiveData(false)
    /**
     * Starts at -1 until onViewCreated or onConfigurationChanged stores a real Configuration
     * orientation.
     */
    val currentOrientation = MutableLiveData(-1)

    /**
     * Enabled only while fullscreen (initially false), so back presses reach this callback only
     * then, and toggling the negated value leaves fullscreen.
     */
    private val backPressHandler = object : OnBackPressedCallback(isCurrentlyFullScreen.value == true) {
        override fun handleOnBackPressed() {
            onFullscreenToggleClicked(!isCurrentlyFullScreen.value!!)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Set here and cleared in onDetach, so the shared listeners never hold a detached
        // fragment.
        liveListeners.changeSideShadowVisibility = { show ->
            // Cancelling first stops an earlier fade from still running against the new one.
            menuShadow?.animate()?.cancel()
            menuShadow?.animate()?.alpha(if (show) 1f else 0f)?.start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tied to this fragment's lifecycle, so the dispatcher drops the callback when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressHandler)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Timber.d("onCreateView(): Inflating Live fragment...")
        val baseBinding = FragmentLiveBinding.inflate(inflater, container, false)
        // Kept so onDetach can reach the list; cleared in onDestroyView.
        binding = baseBinding
        return baseBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the same ERROR_TAG that handle passes along with HandleError actions.
        subscribeOnErrorResponse(ERROR_TAG)

        // Sizes the player container to 16:9 before the player is added to it.
        enforceVideoAspectRatioByWidth(view)

        with(FragmentLiveBinding.bind(view)) {
            videoPlayerView = with(liveContext.videoPlayerViewProvider) {
                createLfvpVideoPlayerView(liveVideoContainer.context, this@LiveFragment.viewLifecycleOwner.lifecycle, null)
                    .also {
                        // Index 0 puts the player beneath the overlay, which is added later as the
                        // last child and so draws on top.
                        liveVideoContainer.addView(it.getView(), 0)
                        it.getView().clipChildren = false
                        it.addListener(this@LiveFragment)
                        it.uiConfig = UiConfig(true, false, false, false)
                        // On TV neither the fullscreen nor the cast button is shown.
                        it.buttonConfig = ButtonConfig(showFullscreenButton = !deviceInfoProvider.isTv, showCastButton = !deviceInfoProvider.isTv)
                    }
            }
            // Built after the player because it takes the player and listens to it; it gets
            // initialiseRecyclerView so its own list can be wired to the shared adapter.
            liveOverlay = with(liveContext) {
                LiveOverlay(
                    LayoutInflater.from(videoPlayerView!!.getView().context),
                    videoPlayerView!!,
                    deviceInfoProvider,
                    this@LiveFragment::initialiseRecyclerView,
                ).also {
                    liveVideoContainer.addView(it.view)
                    videoPlayerView!!.addListener(it)
                }
            }
            // Captured before any fullscreen change sets the padding to 0.
            topPadding = liveRoot.paddingTop

            // The binding's list is optional; when present it is wired here.
            liveList?.let {
                initialiseRecyclerView(it)
            }

            // TV: the overlay's visibility follows the player container's focus, and the
            // fullscreen observer below is not installed.
            if (deviceInfoProvider.isTv) {

                view.findViewById<ViewGroup>(PopcornR.id.flContainer)
                    .setOnFocusChangeListener { _, hasFocus ->
                        liveOverlay?.setVisible(hasFocus)
                    }

                videoPlayerView!!.controlMode = ControlMode.NORMAL

            } else {
                // Fires when either value changes. Fullscreen switches the EPG handler to Full and
                // the player to match-parent with the chrome hidden; otherwise Compact, 16:9
                // again, top padding restored and chrome shown. The !! relies on both values
                // having non-null initial values.
                isCurrentlyFullScreen.combine(currentOrientation).observe(
                    viewLifecycleOwner,
                    Observer { (isFullScreenOrientation, orientationType) ->
                        liveOverlay?.isFullScreenMode(isFullScreenOrientation!!)
                        liveOverlay?.onConfigurationChanged(orientationType!!)

                        if (isFullScreenOrientation == true) {
                            epgHandler?.setEpgMode(EPGMode.Full)
                            movePlayerToFullScreen()
                        } else {
                            epgHandler?.setEpgMode(EPGMode.Compact)

                            enforceVideoAspectRatioByWidth(view)
                            updateToolbarVisibility(true)
                            updateFullscreen(false)
                        }
                    },
                )
                // posts, so the observer receives the real orientation on a later main-thread pass
                // instead of the -1 start value.
                currentOrientation.postValue(view.context.resources.configuration.orientation)
            }

            liveViewModel.viewState.observe(viewLifecycleOwner, Observer { data -> render(data) })
            liveViewModel.action.observe(viewLifecycleOwner, Observer { action -> handle(action) })
            // The guide's progress and its refresh follow the live configuration's refresh interval.
            viewLifecycleOwner.lifecycleScope.launch {
                // Only a successful fetch creates the EPG handler; on failure it stays null and
                // every epgHandler?. call does nothing.
                liveContext.configProvider.value.fetchLiveConfig().onRight { config ->
                    epgHandler = EPGHandler(this@LiveFragment, config.liveRefreshMinutes)
                    // Re-renders because any render before this point ran with no handler, so the
                    // new handler now gets the stop or progress schedule that matches the current
                    // state.
                    liveViewModel.viewState.value?.let { render(it) }
                }
            }
        }
        // Applied again after each configuration change.
        updatePlayPauseButtonTranslation()
    }

    /**
     * While channels load, the list is emptied and the guide's progress updates stop; once loaded
     * the rows show and the selected channel takes focus.
     */
    private fun render(viewState: LiveViewState) {
        // The cast is unchecked: channels are assumed to hold only LiveChannelViewState items.
        @Suppress("UNCHECKED_CAST")
        if (viewState.loadingChannels) {
            adapter.submitList(emptyList())
            epgHandler?.stop()
        } else {
            adapter.submitList(viewState.channels as List<LiveChannelViewState>)
            epgHandler?.scheduleEpgProgressUpdate()
            focusSelectedChannel()
        }
    }

    private fun handle(action: LiveAction) {
        when (action) {
            // Error handling suspends, so it runs in the fragment's lifecycle scope.
            is LiveAction.HandleError -> lifecycleScope.launch {
                navigator.errorDataHandler.handleLfvpError(requireActivity(), findNavController() as NavHostController, action.error, ERROR_TAG)
            }
            is LiveAction.PlayChannel -> videoPlayerView?.load(action.videoPlayerCallerParameters)
            // Pausing and stopping also tell the controls of a user interaction (false: not a seek).
            is LiveAction.PauseCurrentVideo -> videoPlayerView?.run { pause(); lfvpControlView.viewModel.onUserInteraction(false) }
            is LiveAction.PlayCurrentVideo -> videoPlayerView?.play()
            is LiveAction.StopCurrentVideo -> videoPlayerView?.run { cleanup(true); lfvpControlView.viewModel.onUserInteraction(false) }
            is LiveAction.ShowMarketingOverlay -> liveMarketingOverlayPresenter.marketingPresenter.presentMarketingOverlay(
                this, findNavController() as NavHostController, action.marketingOverlay, MarketingTrackingMetaData("live"),
            )
        }
    }

    /**
     * Used for the binding's own list and, through the overlay's callback, for the overlay's list.
     */
    private fun initialiseRecyclerView(it: RecyclerView) {
        it.adapter = adapter
        // Without an item animator, rows changed by submitList are redrawn in place with no change
        // animation.
        it.itemAnimator = null
        // In kids mode, a padding decoration sized by the top-banner overlap dimension is added.
        if (appModeProvider.isKidsZone) {
            it.addItemDecoration(
                PaddingItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.live_storefront_top_banner_overlap),
                ),
            )
        }
    }

    /**
     * The window-focus and cast listeners added here are removed in onPause, so each registration
     * is balanced while the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()

        view?.viewTreeObserver?.addOnWindowFocusChangeListener(this)
        liveViewModel.onScreenShown()

        Popcorn.castSenders.forEach { it.addListener(this) }
    }

    override fun onPause() {
        super.onPause()

        view?.viewTreeObserver?.removeOnWindowFocusChangeListener(this)

        Popcorn.castSenders.forEach { it.removeListener(this) }
        // Passes true when the pause is part of a configuration change such as a rotation.
        liveViewModel.onPause(activity?.isChangingConfigurations == true)
    }

    /**
     * The player is cleaned up before its reference is dropped; the EPG handler is stopped and
     * discarded, and the next onViewCreated creates a new one after fetching the configuration.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        videoPlayerView?.cleanup()
        epgHandler?.stop()
        epgHandler = null
        videoPlayerView = null
        liveOverlay = null
        binding = null
    }

    override fun onDetach() {
        binding?.liveList?.clearOnScrollListeners()
        // Undoes the lambda installed in onAttach.
        liveListeners.changeSideShadowVisibility = null

        super.onDetach()
    }

    /**
     * indexOfFirst yields -1 when no row is selected and the index is null with no view state;
     * either is passed to the overlay unchanged.
     */
    private fun focusSelectedChannel() {
        val channelPosition =
            liveViewModel.viewState.value?.channels?.indexOfFirst { (it as LiveChannelViewState).selected }
        liveOverlay?.requestFocus(channelPosition)
    }

    /**
     * Order: the back callback is enabled first, then the LiveData change triggers the combined
     * observer. Only phones also lock the orientation, e.g. true → FIXED_LANDSCAPE →
     * OrientationMode.FIXED_LANDSCAPE; tablets and TV keep theirs.
     */
    override fun onFullscreenToggleClicked(isFullscreen: Boolean) {
        backPressHandler.isEnabled = isFullscreen
        isCurrentlyFullScreen.value = isFullscreen

        if (deviceInfoProvider.isPhone) {
            val orientation = if (isFullscreen) {
                Orientation.FIXED_LANDSCAPE
            } else {
                Orientation.FIXED_PORTRAIT
            }
            val mode = when (orientation) {
                Orientation.FIXED_PORTRAIT -> OrientationMode.FIXED_PORTRAIT
                Orientation.FIXED_LANDSCAPE -> OrientationMode.FIXED_LANDSCAPE
            }
            fullscreenManager.orientationHelper.setRequestedOrientation(requireActivity(), mode)
        }
    }

    /**
     * Closing always leaves fullscreen, whatever the current state.
     */
    override fun onCloseClicked() {
        onFullscreenToggleClicked(false)
    }

    // ---- CastSender.Listener ---------------------------------

    override fun onCastSessionStarted() {
        super.onCastSessionStarted()
        // Cast session changes are forwarded to the view model, which decides what the player
        // does.
        liveViewModel.onCastSessionStarted()
    }

    override fun onCastSessionEnded() {
        super.onCastSessionEnded()
        liveViewModel.onCastSessionEnded()
    }

    /**
     * Replaces the 16:9 size from enforceVideoAspectRatioByWidth with match-parent, then hides the
     * chrome and the top padding.
     */
    fun movePlayerToFullScreen() {
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view?.findViewById<View>(R.id.live_fragment_video_player_container)?.apply {
            this.layoutParams = layoutParams
        }
        updateFullscreen(true)
        updateToolbarVisibility(false)
    }

    fun updateFullscreen(isFullscreen: Boolean) {
        // Does nothing when hosted by another activity type.
        val mainActivity = requireActivity() as? VtmGoMainActivity ?: return
        // The is_tv resource wins; otherwise a smallest width of 600dp or more is a tablet, e.g.
        // 600 → TABLET_SW600, 411 → PHONE.
        val formFactorType = when {
            mainActivity.resources.getBoolean(CommonR.bool.is_tv) -> FormFactorType.TV
            mainActivity.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
            else -> FormFactorType.PHONE
        }
        // TV shows or hides its side menu; other devices toggle the bottom navigation and the
        // system bars together.
        if (formFactorType == FormFactorType.TV) {
            mainActivity.tvMenu?.setMenuVisible(!isFullscreen)
        } else {
            Timber.d("Setting bottombar visibility to: $isFullscreen")
            mainActivity.bottomNavViewController.setBottomNavVisibility(!isFullscreen)
            mainActivity.hideSystemUI(isFullscreen)
        }
    }

    private fun updateToolbarVisibility(visible: Boolean) {
        // Showing the toolbar means restoring the captured top padding; hiding it sets 0 so the
        // content reaches the top edge.
        view?.findViewById<View>(R.id.live_fragment_root_layout)?.setPadding(0, if (visible) topPadding else 0, 0, 0)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Except on tablets, landscape switches to fullscreen and portrait switches back
        if (!deviceInfoProvider.isTablet) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && isCurrentlyFullScreen.value == false) {
                onFullscreenToggleClicked(true)
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && isCurrentlyFullScreen.value == true) {
                onFullscreenToggleClicked(false)
            }
        }

        // Setting the orientation also re-runs the combined fullscreen observer on non-TV devices.
        currentOrientation.value = newConfig.orientation
        liveOverlay?.onConfigurationChanged(newConfig.orientation)
        updatePlayPauseButtonTranslation()
    }

    // When the window regains focus while fullscreen, hide the status bar and navigation bar again.
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (videoPlayerView?.isFullscreen() == true && hasFocus) {
            requireActivity().hideSystemUI(true)
        }
    }

    private fun updatePlayPauseButtonTranslation() {
        // Both icons belong to the player's own layout and are shifted by the same offset; an
        // absent icon is skipped.
        view?.findViewById<View>(PopcornR.id.ivPlay)?.translationX =
            resources.getDimension(R.dimen.live_player_play_pause_horizontal_offset)
        view?.findViewById<View>(PopcornR.id.ivPause)?.translationX =
            resources.getDimension(R.dimen.live_player_play_pause_horizontal_offset)
    }

    // ---- LiveViewAdapter.Listener and OnFocusChangeListener ---------------------------------

    override fun onListItemClicked(channel: LinearChannel) = liveViewModel.onChannelClicked(channel)

    /**
     * Play/pause goes through the view model, while the two seek actions below act on the player
     * directly.
     */
    override fun onPlayPauseButtonClick(channel: LinearChannel) = liveViewModel.onPlayPauseClicked(channel)

    override fun onSeekToStartClicked(channel: LinearChannel) {
        videoPlayerView?.player?.startOver()
    }

    override fun onSeekToLiveClicked(channel: LinearChannel) {
        videoPlayerView?.player?.seekToLivePosition()
    }

    /** Switches the player to the next of its resolutions, by height, after the highest the lowest. */
    override fun onResolutionsButtonClick(channel: LinearChannel) {
        val player = videoPlayerView?.player ?: return
        val resolutions = player.availableResolutions.sortedBy { it.height }
        if (resolutions.isEmpty()) return
        player.selectedResolution = resolutions[(resolutions.indexOf(player.selectedResolution) + 1) % resolutions.size]
    }

    /** A focused channel row shows the overlay that holds the list (TV). */
    override fun onChannelFocused() {
        liveOverlay?.setVisible(true)
    }

    override fun onChannelLostFocus() {
        // The overlay stays visible while another view in this fragment still has focus.
        liveOverlay?.setVisible(view?.findFocus() != null)
    }

    /**
     * Focus moving to the controls is sent back to the selected channel row.
     */
    override fun onControlsFocused() {
        focusSelectedChannel()
    }

    override fun onControlsVisibilityChanged(isVisible: Boolean) {
        // TV only: hidden controls mean fullscreen with the menu hidden, and visible controls
        // bring the menu back.
        if (deviceInfoProvider.isTv) {
            updateFullscreen(!isVisible)
        }
    }

    override fun onLfvpError(error: LfvpError) {
        // On TV an error brings the menu back so the screen is not left in fullscreen.
        if (deviceInfoProvider.isTv) {
            updateFullscreen(false)
        }
    }

    override fun onPlaybackException(exception: PopcornException) {
        // Same as for LfvpError: a playback exception on TV brings the menu back.
        if (deviceInfoProvider.isTv) {
            updateFullscreen(false)
        }
    }

    override fun onLfvpVideoChanged(video: LfvpVideo?) {}

    override fun onVideoStateChanged(videoState: VideoState) {
        // Reads the capabilities from the player on each state change; missing capabilities or
        // player count as false.
        val seekCapabilities = videoPlayerView?.getSeekCapabilities()
        liveViewModel.onPlayerStatusChanged(
            isPlaying = videoPlayerView?.isPlaying() == true,
            canSeekToVodStart = seekCapabilities?.canSeeToStart == true,
            canSeekToLive = seekCapabilities?.canSeekToLive == true,
            canChangeResolution = videoPlayerView?.canChangeResolution == true,
        )
    }

    override fun onSeekCapabilitiesChanged(seekCapabilities: SeekCapabilities) {
        // Uses the capabilities passed in rather than querying the player again, while playing
        // state and resolution still come from the player.
        liveViewModel.onSeekCapabilitiesChanged(
            isPlaying = videoPlayerView?.isPlaying() == true,
            canSeekToVodStart = seekCapabilities.canSeeToStart,
            canSeekToLive = seekCapabilities.canSeekToLive,
            canChangeResolution = videoPlayerView?.canChangeResolution == true,
        )
    }

    /**
     * The next player callbacks are deliberately left empty.
     */
    override fun onRenderedFirstFrame() {}

    override fun onMuteButtonClicked() {}

    override fun onCurrentMarkerChanged(currentMarker: Marker?) {}

    override fun onAdBreakStarted() {}

    override fun onAdBreakEnded() {}

    override fun onVideoPlayerReleasedForReuse() {}

    override fun onVideoPlayerNotReusable() {}

    override fun onAvailableTracksChanged() {
        // Runs on the main dispatcher in the view's lifecycle scope, so the view model is updated
        // on the main thread and not after the view is gone.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            liveViewModel.onAvailableTracksChanged(videoPlayerView?.canChangeResolution == true)
        }
    }

    private fun enforceVideoAspectRatioByWidth(view: View) {
        // This behaviour is never necessary for tv
        if (!deviceInfoProvider.isTv) {
            // Uses the full display width, not the container's: e.g. 1080 px → 1080 × 0.5625 =
            // 607.5 → 607 px high.
            val width = view.resources.displayMetrics.widthPixels
            val height = (width * 0.5625f).toInt() // 0.5625f is 16:9 aspect ratio

            val layoutParams = LinearLayout.LayoutParams(width, height)
            view.findViewById<View>(R.id.live_fragment_video_player_container)?.layoutParams =
                layoutParams
        }
    }

    companion object {
        /**
         * Shared by subscribeOnErrorResponse and handleLfvpError so errors are matched to this
         * screen.
         */
        private const val ERROR_TAG = "be.pellatix.lfvp.live.presentation.LiveFragment_UNIQUE_ERROR_TAG"
    }
}
