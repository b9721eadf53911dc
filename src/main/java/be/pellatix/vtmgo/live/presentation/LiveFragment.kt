/*
 * Plays a live channel in the inherited video player and shows a channel list beside or below it,
 * adapting the layout to phone, tablet or TV. Collaborators come from Koin; the view model
 * supplies the schedule, which fills the channel adapter and re-arms a delayed refresh message,
 * plus player events that the fragment turns into player calls or navigation. On phones and
 * tablets, fullscreen and orientation LiveData are merged so that one observer picks the layout.
 * Registrations are paired across the lifecycle: menu bus in onAttach/onDetach, key listener in
 * onViewCreated/onDetach, and window focus listener and cast views in onResume/onPause.
 */
package be.pellatix.vtmgo.live.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.mediarouter.app.MediaRouteButton
import androidx.recyclerview.widget.RecyclerView

import be.pellatix.vtmgo.common.domain.analytics.ScreenName
import be.pellatix.vtmgo.common.presentation.chromecast.CastButtonHelper
import be.pellatix.vtmgo.common.presentation.chromecast.FabCastButton

import account.AccountProvider
import castbutton.MediaRouteCastButton
import channel.LinearChannel
import channel.LiveEvent
import channellist.ChannelAdapter
import decoration.TopOverlapDecoration
import device.DeviceConfig
import deviceinfo.DeviceInfoProvider
import hostui.HostActivity
import liveconfig.ChannelKeyProvider
import liveconfig.LiveFeatureFlags
import liveconfig.LooperProvider
import liveevents.ChannelSelectedEvent
import liveplayer.LiveControlsOverlay
import liveplayer.LiveViewModel
import liveplayer.MenuVisibilityBus
import liveplayer.PlayerCommandHandler
import liveplayer.ScheduleRefreshHandler
import liveui.LiveNavigator
import be.pellatix.lfvp.live.R
import logging.Logger
import playback.PlayerCommand
import screen.BackPressHandler
import screen.Refreshable
import systemui.setSystemUiHidden
import tracking.EventTracker

import com.altetra.cxensesdk.n_2
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState

import kotlinx.coroutines.launch

import net.pellatix.popcorn.VideoPlayerFragment
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.info.PageInformation
import net.pellatix.popcorn.info.UserInformation

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Acts as the channel adapter's click and focus listener, and as a window focus listener only
 * between onResume and onPause.
 */
class LiveFragment : VideoPlayerFragment(), ChannelAdapter.ChannelClickListener, ViewTreeObserver.OnWindowFocusChangeListener,
    ChannelAdapter.ChannelFocusListener, BackPressHandler, Refreshable {
    /**
     * Root layout's top padding as inflated, read in onViewCreated, so applyRootTopPadding(true)
     * can restore it after resetToLiveLayout sets it to 0.
     */
    private var topPadding: Int = 0

    private val eventTracker: Lazy<EventTracker> = inject()

    /**
     * Koin receives this fragment as a parameter; the instance is first created in onCreate, when
     * register is called.
     */
    private val playerCommandHandler: Lazy<PlayerCommandHandler> =
        inject(parameters = { parametersOf(this) })
    private val configProvider: Lazy<LooperProvider> = inject()
    private val featureFlags: Lazy<LiveFeatureFlags> = inject()
    private val accountProvider: Lazy<AccountProvider> = inject()
    private val deviceInfoProvider: Lazy<DeviceInfoProvider> = inject()
    private val layoutConfig: Lazy<DeviceConfig> = inject()
    private val channelKeyProvider: Lazy<ChannelKeyProvider> = inject()
    private val menuVisibilityBus: Lazy<MenuVisibilityBus> = inject()

    /**
     * The view model receives the "channelSeoKeyArg" argument, which is null when there are no
     * arguments or the key is absent.
     */
    private val viewModel: LiveViewModel by viewModel {
        parametersOf(arguments?.getString("channelSeoKeyArg"))
    }
    private val navigator: Lazy<LiveNavigator> = inject()

    /**
     * Created on first use with the looper from configProvider; onDestroyView may be that first
     * use if no schedule was ever observed.
     */
    private val messageHandler: Lazy<ScheduleRefreshHandler> =
        lazy { ScheduleRefreshHandler(this, configProvider.value.mainLooper()) }

    /**
     * Built while the fragment is constructed, so getLayoutConfig() resolves the injected
     * DeviceConfig before onAttach. Both callbacks forward to the view model together with the
     * current seek capabilities or playing state.
     */
    private val controlsOverlay = LiveControlsOverlay(
        this,
        getLayoutConfig(),
        { isPlaying ->
            viewModel.onPlayPauseToggled(isPlaying, isSeekableToStart(), isLiveSeekable())
        },
        { state ->
            viewModel.onOverlayStateChanged(
                getPlayerView()?.isPlaying() == true,
                state.startOverEnabled,
                state.goLiveEnabled
            )
        }
    )
    /**
     * Also constructed eagerly, so featureFlags is resolved at construction time too.
     */
    private val channelAdapter = ChannelAdapter(this, this, featureFlags.value)

    private var castButtonHelper: CastButtonHelper? = null

    /**
     * Starts at false and is never set to null in this class, which figureOutFullScreen relies on
     * for its non-null assertion.
     */
    private var fullscreenState = MutableLiveData<Boolean>(false)
    /**
     * Starts at -1, which is not ORIENTATION_LANDSCAPE, so the layout observer treats it as not
     * landscape until onViewCreated posts the real orientation.
     */
    private var orientationState = MutableLiveData<Int>(-1)

    /**
     * Computed once on the first getPageInformation call; the channel key is captured then and not
     * re-read.
     */
    private val pageInformationProvider: Lazy<PageInformation> = lazy {
        PageInformation(
            ScreenName.LIVE.analyticsArg,
            channelKeyProvider.value.getKey(),
            true
        )
    }

    /**
     * Computed once on the first getUserInformation call, so account id, token and device type
     * stay as they were at that moment.
     */
    private val userInformationProvider: Lazy<UserInformation> = lazy {
        // advertising id, cached by the Altetra SDK
        val advertisingIdHolder = n_2.a().h.e
        if (advertisingIdHolder.b == null) {
            advertisingIdHolder.b = advertisingIdHolder.a.d?.id
        }
        // Starts from the anonymous template and overrides only the four listed fields.
        UserInformation.ANONYMOUS.copy(
            accountId = accountProvider.value.getAccountId(),
            authToken = accountProvider.value.getAuthToken(),
            persistingIdentifier = advertisingIdHolder.b,
            deviceType = deviceInfoProvider.value.getDeviceType()
        )
    }

    /**
     * Looked up on each access; it is null before the view exists or after it is destroyed.
     */
    private val chromecastButton: MediaRouteButton? get() = view?.findViewById(R.id.live_chromecast_button)

    private val menuShadowView: View? get() = view?.findViewById(R.id.menu_shadow)

    /**
     * Both are assigned in onViewCreated and are null before that.
     */
    var channelList: RecyclerView? = null
    var videoPlayerContainer: View? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Paired with unsubscribe in onDetach, so menu visibility changes reach this fragment only
        // while it is attached.
        menuVisibilityBus.value.subscribe(::onMenuVisibilityChanged)
    }

    /**
     * An activity implementing this receives the fragment's key listener in onViewCreated and null
     * in onDetach.
     */
    interface KeyListenerHost {
        fun setKeyListener(listener: KeyListener?)
        interface KeyListener {
            fun onKeyEvent(event: KeyEvent?): Boolean
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate; the callback reloads schedule information through
        // refresh().
        playerCommandHandler.value.register(this) {
            refresh()
        }
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        Logger.debug("onCreateView(): Inflating Live fragment...")
        val host = activity
        // Only a HostActivity is asked to refresh its navigation; other hosts are skipped.
        if (host is HostActivity) {
            host.refreshNavigation()
        }
        return inflater.inflate(
            R.layout.live_fragment,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sizes the player container to 16:9 of the screen width; this does nothing on TV.
        applyVideoAspectLayout(view)

        val rootLayout = view.findViewById<View>(R.id.live_fragment_root_layout)
        // Falls back to 0 when the root layout is missing.
        topPadding = rootLayout?.paddingTop ?: 0
        videoPlayerContainer = view.findViewById(R.id.live_fragment_video_player_container)

        channelList = view.findViewById(R.id.live_fragment_channel_rcv)
        channelList?.let { setupChannelList(it) }

        // A cast helper is created only if the layout contains the cast button.
        chromecastButton?.let { button ->
            castButtonHelper = CastButtonHelper(
                requireContext(),
                this,
                MediaRouteCastButton(button)
            )
        }

        // live keeps custom click handling
        getPlayerView()?.apply {
            // The player's own key handling is turned off; the KeyListener installed below handles
            // keys instead.
            disableKeyEventHandler(true)
            addOverlay(controlsOverlay)
        }

        // TV layouts skip all fullscreen and orientation switching.
        if (!getLayoutConfig().isTv()) {
            // ─── Fullscreen/orientation-driven layout switching ───
            val fullscreen = fullscreenState
            val orientations = orientationState
            // Emits the latest pair whenever either source changes, so the observer always sees
            // both current values; the first pair is built from the initial false and -1.
            val fullscreenAndOrientation = MediatorLiveData<Pair<Boolean?, Int?>>()
            fullscreenAndOrientation.addSource(fullscreen) {
                fullscreenAndOrientation.value = Pair(it, orientations.value)
            }
            fullscreenAndOrientation.addSource(orientations) {
                fullscreenAndOrientation.value = Pair(fullscreen.value, it)
            }
            fullscreenAndOrientation.observe(viewLifecycleOwner) { (fullscreenFromBus, orientation) ->
                val isFullscreen = fullscreenFromBus ?: getPlayerView()?.isFullScreen() ?: false
                val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE
                activity?.setSystemUiHidden(isFullscreen)

                getPlayerView()?.setFullScreen(isFullscreen)

                if (getLayoutConfig().isTablet()) {
                    // landscape keeps the player next to a hidden channel list
                    when {
                        // Fullscreen sets the container to match parent, hides navigation and
                        // removes the top padding.
                        isFullscreen       -> resetToLiveLayout()
                        // Tablet landscape: resetToLiveLayout hides navigation and padding, and
                        // the following two calls restore both, so the call order matters; the
                        // result is a full-size player with navigation and a hidden channel list.
                        isLandscape        -> {
                            channelList?.isVisible = false
                            resetToLiveLayout()
                            applyRootTopPadding(true)
                            setHostFullscreen(true)
                        }
                        else               -> {
                            // Tablet portrait: navigation and padding are shown, the list is
                            // visible and the player returns to 16:9.
                            setHostFullscreen(true)
                            applyRootTopPadding(true)
                            channelList?.isVisible = true
                            this@LiveFragment.view?.let { applyVideoAspectLayout(it) }
                        }
                    }
                } else {
                    // landscape switches the player to fullscreen
                    when {
                        isFullscreen       -> resetToLiveLayout()
                        // Phone portrait, not fullscreen: same as tablet portrait.
                        !isLandscape       -> {
                            setHostFullscreen(true)
                            applyRootTopPadding(true)
                            channelList?.isVisible = true
                            this@LiveFragment.view?.let { applyVideoAspectLayout(it) }
                        }
                        else               -> {
                            // Phone landscape while the fullscreen flag is still false: the player
                            // is told it is fullscreen and the system bars are hidden, even
                            // without a toggle.
                            getPlayer()?.setIsFullscreen(true)
                            resetToLiveLayout()
                            activity?.setSystemUiHidden(true)
                        }
                    }
                }
            }
            val orientation =
                view.resources.configuration.orientation
            // postValue delivers on the main thread later, giving the observer a real orientation
            // in place of -1.
            orientationState.postValue(orientation)
        }

        viewModel.scheduleState.observe(viewLifecycleOwner) {
            // An unavailable schedule empties the list and cancels any pending refresh, so
            // refreshing stops until a later schedule arrives.
            if (it.isUnavailable) {
                channelAdapter.setItems(emptyList())
                messageHandler.value.removeMessages(MSG_REFRESH_WHAT)
            } else {
                channelAdapter.setItems(it.channels)

                messageHandler.value.apply {
                    // Removing the message first keeps at most one refresh pending; for example,
                    // updates 3 s apart leave a single message due 10 s after the second.
                    removeMessages(MSG_REFRESH_WHAT)
                    sendEmptyMessageDelayed(MSG_REFRESH_WHAT, REFRESH_INTERVAL_MILLIS)
                }
            }
        }

        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is LiveEvent.PlayMedia -> {
                    playerCommandHandler.value.execute(
                        PlayerCommand(
                            event.media,
                            null
                        )
                    )
                }

                is LiveEvent.Resume -> {
                    // Launched in lifecycleScope, so it is cancelled if the fragment is destroyed
                    // first.
                    lifecycleScope.launch {
                        getPlayerView()?.play()
                    }
                }

                is LiveEvent.Pause -> getPlayerView()?.pause()
                is LiveEvent.Play -> getPlayerView()?.play()
                is LiveEvent.OpenProgram -> {
                    navigator.value.openProgram(
                        this,
                        event.program
                    )
                }
            }
        }

        (activity as? KeyListenerHost)?.setKeyListener(object : KeyListenerHost.KeyListener {
            // The first key press while controls are hidden only shows them and is consumed; with
            // controls already shown, a null event or no player view, it returns false so the host
            // handles the key.
            override fun onKeyEvent(event: KeyEvent?): Boolean {
                event?.let {
                    getPlayerView()?.let {
                        if (!it.isShowingControls) {
                            getPlayerView()?.showControls(true)
                            return true
                        }
                    }
                }
                return false
            }
        })// Intercept key events

        // Applies the play/pause button offset once the view is ready; onConfigurationChanged
        // applies it again.
        updatePlayPauseOffsets()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // System bars are hidden again only when focus returns while the player reports
        // fullscreen.
        if (getPlayerView()?.isFullScreen() == true && hasFocus) {
            activity?.setSystemUiHidden(true)
        }
    }

    override fun onDestroyView() {
        // Cancels the pending refresh so that no message fires after the view is gone.
        messageHandler.value.removeMessages(MSG_REFRESH_WHAT)
        super.onDestroyView()
    }

    override fun onDetach() {
        // Restores host navigation, clears the key listener and unsubscribes from the menu bus,
        // undoing what onAttach and onViewCreated set up.
        channelList?.C0?.clear()
        (activity as? HostActivity)?.let {
            with(it) {
                setNavigationVisible(true)
                getLayoutConfig().isTablet()
                refreshNavigation()
            }
        }
        (activity as? KeyListenerHost)?.setKeyListener(null)
        menuVisibilityBus.value.unsubscribe(::onMenuVisibilityChanged)
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        // Undoes the onResume registrations and shows the activity's floating cast button again.
        view?.viewTreeObserver?.removeOnWindowFocusChangeListener(this)
        chromecastButton?.let {
            getPlayerView()?.unregisterFriendlyViews(it)
        }
        activity?.findViewById<FabCastButton?>(R.id.fab_chromecast_button)?.isVisible = true
    }

    override fun onResume() {
        super.onResume()
        // While resumed, the fragment hides the activity's floating cast button and registers its
        // own cast button as a friendly view of the player.
        view?.viewTreeObserver?.addOnWindowFocusChangeListener(this)
        chromecastButton?.let {
            getPlayerView()?.registerFriendlyViews(it)
        }
        activity?.findViewById<FabCastButton?>(R.id.fab_chromecast_button)?.isGone = true
        viewModel.onScreenResumed()
    }

    @SuppressLint("MissingSuperCall")
    override fun onConfigurationChanged(newConfig: Configuration) {
        // On phones, rotating to landscape enters fullscreen and rotating to portrait leaves it,
        // but only when the flag differs; tablets only update orientationState.
        if (!getLayoutConfig().isTablet()) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && fullscreenState.value == false) {
                onFullscreenToggleClicked(true)
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && fullscreenState.value == true) {
                onFullscreenToggleClicked(false)
            }
        }
        orientationState.value = newConfig.orientation
        val orientation: Int? = newConfig.orientation
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait, the portrait-only view is set to GONE.
            controlsOverlay.portraitOnlyView?.visibility = View.GONE
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape, the landscape-only view is visible only when controls are showing on a
            // tablet or TV; otherwise it is GONE.
            controlsOverlay.landscapeOnlyView?.let { landscapeView ->
                val overlayPlayerView = controlsOverlay.findPlayerView()
                val showingControls = overlayPlayerView != null && overlayPlayerView.isShowingControls
                val deviceConfig = controlsOverlay.deviceConfig
                landscapeView.visibility =
                    if (showingControls && (deviceConfig.isTablet() || deviceConfig.isTv())) View.VISIBLE else View.GONE
            }
        }
        updatePlayPauseOffsets()
    }

    override fun onCastSessionStarted() {
        super.onCastSessionStarted()
        // The stream is reloaded when a cast session starts.
        viewModel.loadStream(true)
    }

    override fun onCastSessionEnded() {
        super.onCastSessionEnded()
        viewModel.onCastSessionEnded()
    }
    override fun onControlsVisibilityChanged(visible: Boolean) {
        super.onControlsVisibilityChanged(visible)
        // The cast button takes the shared CastContext state only when casting is available;
        // otherwise, or when that state is null, it gets NO_DEVICES_AVAILABLE.
        castButtonHelper?.let {
            it.controlsVisible = visible
            it.updateCastState(
                if (it.castAvailable) {
                    CastContext.getSharedInstance()?.castState ?: CastState.NO_DEVICES_AVAILABLE
                } else {
                    CastState.NO_DEVICES_AVAILABLE
                }
            )
        }
        val host = activity as? HostActivity
        // On TV, host navigation is shown and hidden together with the player controls.
        if (host != null && getLayoutConfig().isTv()) {
            host.setNavigationVisible(visible)
        }
    }

    override fun onVideoError(exception: PopcornException) {
        super.onVideoError(exception)
        // On TV, navigation is shown again after a playback error.
        if (getLayoutConfig().isTv()) {
            (activity as? HostActivity)?.setNavigationVisible(true)
        }
    }

    override fun onFullscreenToggleClicked(isFullscreen: Boolean) {

        // Set first so the layout observer reacts; only phones also run the base fullscreen
        // handling, while tablets rely on the observer alone.
        fullscreenState.value = isFullscreen

        if (!getLayoutConfig().isTablet()) {
            super.onFullscreenToggleClicked(isFullscreen)
        }
    }

    override fun figureOutFullScreen(): Boolean {
        // Throws if fullscreenState ever holds null; in this class it starts false and is only set
        // to non-null values.
        return fullscreenState.value!!
    }

    override fun getPageInformation(): PageInformation {
        return pageInformationProvider.value
    }

    override fun getPlayerId(): Int {
        return R.id.live_fragment_video_player
    }

    override fun getUserInformation(): UserInformation {
        return userInformationProvider.value
    }

    override fun hideSystemUi(hide: Boolean): Unit? {
        activity?.setSystemUiHidden(hide)
        // Returns Unit even when there is no activity.
        return Unit
    }

    override fun onBackPressed(): Boolean {
        val isFullscreen = fullscreenState.value
        // Back is consumed only in fullscreen, where it leaves fullscreen and returns true;
        // otherwise it returns false for the host to handle.
        if (isFullscreen == true) {
            onFullscreenToggleClicked(false)
        }
        return isFullscreen ?: false
    }

    override fun refresh() {
        viewModel.refreshScheduleInformation()
    }

    override fun onChannelSelected(channel: LinearChannel) {
        val isPlaying = getPlayerView()?.isPlaying() == true
        val candidateKey = channel.seoKey
        // A different key or an inactive player switches channel and loads the stream; tapping the
        // active, playing channel posts Pause, and tapping it while paused posts Play.
        if (candidateKey != viewModel.channelSeoKey || !viewModel.playerState.isActive()) {
            viewModel.channelSeoKey = candidateKey
            viewModel.onChannelChanged()
            viewModel.loadStream(true)
        } else {
            viewModel.playerEvents.postValue(
                if (isPlaying) LiveEvent.Pause else LiveEvent.Play
            )
        }

        // Every selection is tracked, whichever branch ran.
        eventTracker.value.track(ChannelSelectedEvent(channel))
    }

    override fun onChannelFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            // Focus landing on a channel shows the player controls; losing focus changes nothing.
            getPlayerView()?.showControls(true)
        }
    }

    /**
     * Passes the flag straight to setNavigationVisible, so true shows the host navigation and
     * false hides it.
     */
    fun setHostFullscreen(full: Boolean) {
        (activity as? HostActivity)?.setNavigationVisible(full)
    }

    fun isLiveSeekable(): Boolean {
        // Returns false when there is no player view, player or capabilities.
        return getPlayerView()?.getPlayer()?.getCapabilities()?.getCanSeekToLive() == true
    }

    fun isSeekableToStart(): Boolean {
        return getPlayerView()?.getPlayer()?.getCapabilities()?.getCanSeekToStart() == true
    }

    /**
     * For a width of 1080 px the container becomes 1080 × 607, because 1080 × 0.5625 = 607.5 and
     * toInt truncates; TV layouts are left unchanged.
     */
    fun applyVideoAspectLayout(view: View) {
        if (getLayoutConfig().isTv()) {
            return
        }
        val widthPixels = view.resources.displayMetrics.widthPixels
        // 16:9 player
        val params = LinearLayout.LayoutParams(widthPixels, (widthPixels * 0.5625f).toInt())
        view.findViewById<View>(R.id.live_fragment_video_player_container)?.layoutParams = params
    }

    fun getLayoutConfig(): DeviceConfig {
        return layoutConfig.value
    }

    fun setupChannelList(list: RecyclerView) {
        list.adapter = channelAdapter
        // The overlap decoration is added only when the feature flag is on.
        if (featureFlags.value.isTopBannerOverlapEnabled()) {
            list.addItemDecoration(
                TopOverlapDecoration(resources.getDimensionPixelSize(R.dimen.live_storefront_top_banner_overlap))
            )
        }
    }

    /**
     * Makes the player container fill its parent, hides host navigation and removes the root top
     * padding.
     */
    fun resetToLiveLayout() {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        view?.findViewById<View>(R.id.live_fragment_video_player_container)?.layoutParams = params
        setHostFullscreen(false)
        applyRootTopPadding(false)
    }

    fun applyRootTopPadding(apply: Boolean) {
        // True restores the padding captured in onViewCreated; false sets it to 0.
        view?.findViewById<View>(R.id.live_fragment_root_layout)
            ?.setPadding(0, if (apply) topPadding else 0, 0, 0)
    }

    fun updatePlayPauseOffsets() {
        val playPauseButtons = arrayOf(
            view?.findViewById<View>(R.id.ivPlay),
            view?.findViewById<View>(R.id.ivPause)
        )
        // Both buttons get the same dimension offset; a missing button is skipped.
        for (button in playPauseButtons) {
            button?.translationX = resources.getDimension(R.dimen.live_player_play_pause_horizontal_offset)
        }
    }

    override fun onTogglePlayPause(channel: LinearChannel) {
        // Toggles on the player's current playing state; with no player view, neither branch has
        // any effect.
        if (getPlayerView()?.isPlaying() == true) {
            getPlayerView()?.pause()
        } else {
            getPlayerView()?.play()
        }
    }

    override fun onChannelReplay(channel: LinearChannel) {
        // Start-over is preferred over jumping to the live position; if neither is possible,
        // nothing happens.
        if (isSeekableToStart()) {
            getPlayerView()?.getPlayer()?.startOver()
        } else if (isLiveSeekable()) {
            getPlayerView()?.getPlayer()?.seekToLivePosition()
        }
    }

    fun onMenuVisibilityChanged(show: Boolean) {
        // Cancelling first makes a rapid show/hide start from the current alpha instead of
        // finishing the old fade.
        menuShadowView?.animate()?.cancel()                              // stop any ongoing fade
        menuShadowView?.animate()?.alpha(if (show) 1f else 0f)?.start()
        // Hiding the menu shows the player controls.
        if(!show) {
            getPlayerView()?.run {
                showControls(true)
            }
        }
    }

    companion object {
        // handler message that triggers a schedule refresh
        private const val MSG_REFRESH_WHAT = 1234
        private const val REFRESH_INTERVAL_MILLIS = 10000L
    }



}
