/*
 * Plays a video from caller parameters carried in the launching intent, and shows an in-player
 * recommendation panel when playback reaches end credits or completes. onCreate turns those
 * parameters into player args and writes them back into the intent before calling super.onCreate,
 * and createVideoPlayerFragment reads them from there to configure LfvpMediaPlayerFragment. Once
 * the fragment reports ready, the activity wires the recommendation buttons, starts loading the
 * recommendation and registers itself as a player listener. The view model emits actions that
 * handleVideoPlayerAction turns into UI changes, mainly switching between NORMAL focus mode and
 * RECO_IN_PLAYER, where the player container shrinks into a tiny frame. Navigation callbacks call
 * the navigator first and then finish the activity.
 */
package be.pellatix.lfvp.videoplayer

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import analytics.AnalyticsTracker
import analytics.NextEpisodeClickEvent
import analytics.ScreenViewEvent

import be.pellatix.lfvp.uicomponents.focus.KeyAndFocusInterceptingConstraintLayout
import be.pellatix.lfvp.videoplayer.action.VideoPlayerAction
import be.pellatix.vtmgo.common.domain.analytics.ScreenName
import be.pellatix.vtmgo.common.domain.player.PlayableAsset

import buttons.LfvpButton

import di.activityParameters

import keyhandling.KeyInterceptor

import kotlinx.coroutines.launch

import mylist.MyListButtonHandler

import navigation.PlayableAssetHandler

import net.pellatix.popcorn.VideoPlayerActivity
import net.pellatix.popcorn.VideoPlayerActivityArgs
import net.pellatix.popcorn.VideoPlayerFragment
import net.pellatix.popcorn.VideoPlayerView
import net.pellatix.popcorn.ads.AdsProvider
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.info.PageInformation
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.state.VideoState
import net.pellatix.popcorn.view.PlayerControlMode

import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import playable.PlayableInfo

import playeractions.PlayerActionListener

import be.pellatix.lfvp.videoplayer.ConfigProvider
import playerconfig.OrientationHelper
import playerconfig.VideoInfoMapper

import tracking.ErrorTracker

import videoinfo.VideoInfo

import viewmodel.VideoPlayerViewModel

/**
 * Acts as the player view, player action, player and fragment listener at once, so every playback
 * and control event lands on this activity.
 */
@SuppressLint("SourceLockedOrientationActivity")
class LfvpVideoPlayerActivity : VideoPlayerActivity(),
    VideoPlayerView.Listener,
    PlayerActionListener,
    Player.Listener,
    LfvpMediaPlayerFragment.Listener {

    override val contentLayoutId: Int = R.layout.lfvp_video_player_activity
    private val viewModel: VideoPlayerViewModel by viewModel()
    private val analyticsTracker by inject<AnalyticsTracker>()
    private val videoInfoMapper by inject<VideoInfoMapper>()
    /**
     * Attached to this activity at the start of onCreate, before super.onCreate runs.
     */
    private val lifecycleObserver by inject<ErrorTracker>()
    private val orientationHelper by inject<OrientationHelper>()
    /**
     * Built with this activity as its parameter; used for next-episode playback, for Play actions
     * and for opening details.
     */
    private val playableAssetHandler by inject<PlayableAssetHandler> { activityParameters(this) }
    private val configProvider by inject<ConfigProvider>()
    /**
     * Lazy, so videoPlayerRoot is only looked up when onCreate first reads this, after
     * super.onCreate has run.
     */
    private val interceptor by inject<KeyInterceptor> { parametersOf(videoPlayerRoot) }
    private val myListButtonHandler by inject<MyListButtonHandler>()
    private val navigator by inject<VideoPlayerNavigator>()

    /**
     * Null when the intent has no ARGS_EXTRA; createVideoPlayerFragment then falls back to the
     * base fragment.
     */
    private val args: VideoPlayerActivityArgs? by lazy {
        intent.getParcelableExtra("ARGS_EXTRA")
    }

    /**
     * The !! and the cast throw if the intent lacks "lfvpArguments" or holds another type, and
     * onCreate reads this first, so every launch must supply it.
     */
    private val callerParameters: LfvpVideoPlayerCallerParameters by lazy {
        intent.getParcelableExtra<Parcelable>("lfvpArguments")!! as LfvpVideoPlayerCallerParameters
    }

    /**
     * Each view is looked up once on first access and then cached, so none of these may be read
     * before the layout exists.
     */
    private val videoPlayerRoot: KeyAndFocusInterceptingConstraintLayout by lazy { findViewById(R.id.video_player_root) }
    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val toolbarTitle by lazy { findViewById<TextView>(R.id.toolbar_title) }
    private val topBar by lazy { findViewById<View>(R.id.vgTopBar) }
    private val closeButton by lazy { findViewById<View>(R.id.video_player_close) }
    private val playerContainer: ViewGroup by lazy { findViewById(R.id.video_player_container) }
    private val tinyPlayerTarget by lazy { findViewById<View>(R.id.tiny_video_player_target) }
    private val recoShutter by lazy { findViewById<View>(R.id.reco_shutter) }
    private val recoBackground by lazy { findViewById<ImageView>(R.id.reco_bg) }
    private val recoPosterImage by lazy { findViewById<ImageView>(R.id.reco_poster_img) }
    private val recoCloseButton by lazy { findViewById<View>(R.id.reco_close_button) }
    private val recoTitle by lazy { findViewById<TextView>(R.id.reco_title) }
    private val recoDescription by lazy { findViewById<TextView>(R.id.reco_description) }
    private val recoPlayButton by lazy { findViewById<LfvpButton>(R.id.reco_play_button) }
    private val recoMyListButton by lazy { findViewById<LfvpButton>(R.id.reco_my_list_button) }
    private val recoMoreInfoButton by lazy { findViewById<LfvpButton>(R.id.reco_more_info_button) }
    private val renderFix by lazy { findViewById<View>(R.id.render_fix) }
    private val recoInPlayerRoot by lazy { findViewById<ViewGroup>(R.id.reco_in_player_root) }

    /**
     * Recomputed on every read from the current fragment's video metadata; null if the fragment,
     * player view, video or metadata is missing.
     */
    private val videoInfo: VideoInfo?
        get() = (fragment?.playerView?.video?.metadata?.let {
            videoInfoMapper.map(it)
        })

    /**
     * Null unless the current fragment implements PlayableInfoProvider.
     */
    private val playableInfo: PlayableInfo?
        get() = ((fragment as? PlayableInfoProvider)?.currentPlayableInfo())

    /**
     * Turned on only in RECO_IN_PLAYER and off in NORMAL, so D-pad focus cannot reach the
     * recommendation controls while they sit behind the full-size player.
     */
    private fun setButtonsFocusable(enable: Boolean) {
        tinyPlayerTarget.isFocusable = enable
        recoCloseButton.isFocusable = enable
        recoPlayButton.isFocusable = enable
        recoMyListButton.isFocusable = enable
        recoMoreInfoButton.isFocusable = enable
    }

    /**
     * Used both for normal control toggling and to force the top controls back on after a player
     * exception.
     */
    private fun updateControlsVisibility(visible: Boolean) {
        closeButton?.isVisible = visible
        toolbarTitle.isVisible = visible
        topBar?.isVisible = visible
        if (visible) {
            supportActionBar?.show()
        } else {
            supportActionBar?.hide()
        }
    }

    /**
     * NORMAL blocks focus from entering the recommendation root at all; RECO_IN_PLAYER lets its
     * children take focus first.
     */
    private fun applyFocusMode(mode: VideoPlayerViewModel.FocusMode) {
        recoInPlayerRoot.descendantFocusability = when (mode) {
            VideoPlayerViewModel.FocusMode.NORMAL -> ViewGroup.FOCUS_BLOCK_DESCENDANTS
            VideoPlayerViewModel.FocusMode.RECO_IN_PLAYER -> ViewGroup.FOCUS_AFTER_DESCENDANTS
        }
    }

    /**
     * Bound to the recommendation "more info" button.
     */
    override fun onExitRequested() {
        navigator.exit()
        finish()
    }

    /**
     * Asset id, user info and start position come from the caller parameters, while page info and
     * the orientation flag come from the args that onCreate builds, which always set that flag to
     * false.
     */
    override fun createVideoPlayerFragment(): VideoPlayerFragment {
        val vpArgs = args ?: return super.createVideoPlayerFragment()
        val videoParams = callerParameters
        val assetId = videoParams.asset.id
        val userInformation = videoParams.userInfo
        val startPosition = videoParams.startPositionSeconds
        val pageInformation = vpArgs.pageInformation
        val enableOrientationHelper = vpArgs.enableOrientationHelper
        return LfvpMediaPlayerFragment().apply {
            arguments = bundleOf("assetId" to assetId).apply {
                // The start position is only put in the bundle when present, as a Double, so 90
                // seconds becomes 90.0.
                if (startPosition != null) {
                    putDouble("startPosition", startPosition.toDouble())
                }
                putParcelable("PAGE_EXTRA", pageInformation)
                putParcelable("USER_EXTRA", userInformation)
                putBoolean("ENABLE_ORIENTATION_HELPER_EXTRA", enableOrientationHelper)
            }
        }
    }

    override fun onCloseRequested() {
        finish()
    }

    override fun onReplayRequested() {
        navigator.replay()
        finish()
    }

    /**
     * Bound to the recommendation close button.
     */
    override fun onRecoCloseRequested() {
        navigator.closeRecommendation()
        finish()
    }

    /**
     * Does nothing when the playable info, its id or its type is missing.
     */
    override fun playNextEpisode() {
        val playable = playableInfo
        if (playable == null || playable.id == null || playable.type == null) {
            return
        }

        playableAssetHandler.play(
            PlayableAsset(
                playable.id!!,
                buildString {
                    playable.title?.let { append(it) }
                    playable.subtitle?.let {
                        if (isNotEmpty()) append(" ")
                        append(it)
                    }
                },
                playable.videoPageName
            )
        )
    }

    override fun setToolbarText(title: String?) {
        toolbarTitle?.text = title
    }

    /**
     * Bound to the recommendation play button.
     */
    override fun onNextRequested() {
        navigator.playNext()
        finish()
    }

    /**
     * Clears the ad flag and, if the player's current marker is END_CREDITS, shows the
     * recommendation, so credits already reached when the ad break ends still trigger it.
     */
    override fun onAdBreakEnded(id: String?, type: AdsProvider.AdType?) {
        // Qualified super picks Player.Listener's implementation among the several supertypes.
        super<Player.Listener>.onAdBreakEnded(id, type)
        val playerView = fragment?.playerView
        val player = playerView?.player
        val isEndCredits = player?.currentMarker?.type == Player.Video.Info.Marker.Type.END_CREDITS
        val videoInfo = videoInfo
        val playableInfo = playableInfo
        viewModel.isAdPlaying = false
        if (isEndCredits) viewModel.showRecommendation(playableInfo, videoInfo)
    }

    /**
     * Moves focus to the play/pause control that matches the playback state, posted so the request
     * runs after the current pass. It also forces NORMAL focus mode, which collapses the
     * recommendation panel during the ad.
     */
    override fun onAdBreakStarted(id: String, startTime: Double, duration: Double, position: Int, type: AdsProvider.AdType) {
        val isPlaying = fragment?.playerView?.isPlaying == true
        val fragmentView = findViewById<View>(if (isPlaying) R.id.ivPause else R.id.ivPlay)
        fragmentView?.post {
            fragmentView.requestFocus()
        }
        viewModel.isAdPlaying = true
        viewModel.onFocusModeChangeRequested(VideoPlayerViewModel.FocusMode.NORMAL)
    }

    /**
     * On TV, while the controls are showing, the first Back press only hides them and leaves the
     * activity open.
     */
    override fun onBackPressed() {
        if (orientationHelper.isTv() && fragment?.playerView?.isShowingControls == true) {
            fragment?.playerView?.hideControls()
            return
        }
        super.onBackPressed()
    }

    override fun onControlsVisibilityChanged(visible: Boolean) {
        updateControlsVisibility(visible)
    }

    /**
     * The attach calls and the intent rewrite must come before super.onCreate, so the args are
     * already in the intent whenever the args property is first read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        configProvider.attach(this)
        lifecycleObserver.attach(this)
        intent.let {
            // Reading callerParameters here makes a launch without "lfvpArguments" fail
            // immediately.
            val previousPageName = callerParameters.asset.showPageName
            val userInformation = callerParameters.userInfo
            val playerZone = callerParameters.playerZone
            val screenName = ScreenName.PLAYER
            val pageInformation = PageInformation(
                screenName.analyticsArg,
                playerZone,
                true
            )
            val args = VideoPlayerActivityArgs(
                pageInformation,
                userInformation,
                videoPageName = previousPageName,
                enableOrientationHelper = false
            )
            // Stores the built args as ARGS_EXTRA; the args property then reads them from this
            // intent.
            intent = it.putExtra("ARGS_EXTRA", args)
        }

        navigator.attach(this)
        super.onCreate(savedInstanceState)
        myListButtonHandler.activity = this
        // Screen views are only tracked on a fresh start, not when the activity is recreated from
        // saved state.
        if (savedInstanceState == null) {
            analyticsTracker.track(ScreenViewEvent(ScreenName.PLAYER))
        }
        val title = callerParameters.asset.title
        val hasTitle = !title.isNullOrBlank()
        // The title view is hidden when the asset title is null or blank.
        toolbarTitle.run {
            text = callerParameters.asset.title
            isVisible = (hasTitle)
        }
        toolbar?.run {
            // The toolbar's own title is cleared because the title is shown in toolbarTitle.
            setTitle("")
            setSupportActionBar(this)
        }
        closeButton?.setOnClickListener {
            onCloseRequested()
        }

        videoPlayerRoot.run {
            val interceptor = interceptor
            // Only when no interceptor is registered yet does the root become focusable and take
            // focus; the interceptor is added in either case.
            if (interceptors.isEmpty()) {
                isFocusable = true
                requestFocus()
            }
            interceptors.add(interceptor)
        }

        // Phones are locked to sensor landscape; tablets keep their orientation here.
        if (!orientationHelper.isTablet()) {
            requestedOrientation = (ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
        }

        // Actions are observed with this activity's lifecycle, so none are handled while it is
        // stopped.
        viewModel.actions.observe(this, Observer(::handleVideoPlayerAction))
    }

    private fun handleVideoPlayerAction(action: VideoPlayerAction) {
        when (action) {
            is VideoPlayerAction.ChangeFocusMode -> {
                val mode = action.mode
                applyFocusMode(mode)
                when (mode) {
                    // Restores player controls and key handling, removes the black background and
                    // animates the container back to scale 1 and no offset. The listener is
                    // cleared first so a tiny-player listener from a previous shrink does not
                    // fire.
                    VideoPlayerViewModel.FocusMode.NORMAL -> {
                        fragment?.playerView?.playerControlMode = PlayerControlMode.NORMAL
                        fragment?.playerView?.disableKeyEventHandler(false)
                        fragment?.view?.background = null
                        playerContainer.animate()
                            .setListener(null)
                            .scaleX(1f)
                            .scaleY(1f)
                            .translationX(0f)
                            .translationY(0f)
                            .start()
                        tinyPlayerTarget.animate().translationZ(0f).alpha(0f).start()
                        recoShutter.animate().alpha(1f).start()
                        setButtonsFocusable(false)
                    }
                    // Hands control keys away from the player so D-pad input can reach the
                    // recommendation buttons.
                    VideoPlayerViewModel.FocusMode.RECO_IN_PLAYER -> {
                        fragment?.playerView?.playerControlMode = (PlayerControlMode.NONE)
                        fragment?.playerView?.disableKeyEventHandler(true)

                        // Shrink the player into the tiny player frame, inside its stroke
                        tinyPlayerTarget.alpha = 0f
                        // Scale fits the full window into the target minus a stroke on each side:
                        // a 400x225 target with a 4 px stroke in a 1920x1080 window gives 392/1920
                        // ≈ 0.204 and 217/1080 ≈ 0.201.
                        val strokeWidth = resources.getDimensionPixelSize(R.dimen.videoplayer_recommendation_tiny_player_stroke).toFloat()
                        val scaleX = (tinyPlayerTarget.width.toFloat() - strokeWidth * 2) / window.decorView.width
                        val scaleY = (tinyPlayerTarget.height.toFloat() - strokeWidth * 2) / window.decorView.height
                        val location = IntArray(2)
                        // Pivots are set to 0,0 when the fragment is ready, so scaling anchors at
                        // the top-left. A target at (1400, 100) then gives a translation of (1404,
                        // 104), which lands inside the stroke.
                        tinyPlayerTarget.getLocationInWindow(location)

                        // Black fill behind the shrunk video.
                        fragment?.view?.setBackgroundColor(Color.BLACK)
                        playerContainer.animate()
                            .scaleX(scaleX)
                            .scaleY(scaleY)
                            .translationX(strokeWidth + location[0])
                            .translationY(strokeWidth + location[1])
                            .setListener(TinyPlayerAnimatorListener(this))
                            .start()
                        recoShutter.animate().alpha(0f).start()
                        setButtonsFocusable(true)
                    }
                    else -> {}
                }
            }

            VideoPlayerAction.Close -> {
                finish()
            }

            is VideoPlayerAction.OpenDetails -> playableAssetHandler.openDetails(action.target)

            is VideoPlayerAction.Play -> playableAssetHandler.play(action.asset)
        }
    }

    /**
     * Only an END_CREDITS marker shows the recommendation; a null or other marker does nothing.
     */
    override fun onCurrentMarkerChanged(marker: Player.Video.Info.Marker?) {
        val shouldShowOverlay = marker?.type == Player.Video.Info.Marker.Type.END_CREDITS
        if (shouldShowOverlay) {
            val playableInfo = playableInfo
            viewModel.showRecommendation(playableInfo, videoInfo)
        }
    }

    /**
     * Drops the activity reference given to the handler in onCreate.
     */
    override fun onDestroy() {
        myListButtonHandler.activity = null
        super.onDestroy()
    }

    /**
     * Tracks the click before starting playback, using the same screen name as the screen view
     * event.
     */
    override fun onNextEpisodeClicked() {
        analyticsTracker.track(NextEpisodeClickEvent(ScreenName.PLAYER))
        playNextEpisode()
    }

    /**
     * The toolbar home button goes through onBackPressed, so the TV rule about hiding the controls
     * applies to it as well.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        // On API 27 and above, phones (neither TV nor tablet) request portrait when paused;
        // onResume switches back to landscape.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && !orientationHelper.isTv() && !orientationHelper.isTablet()) {
            requestedOrientation = (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }

        super.onPause()
        // Mirrors onResume: the same views are unregistered as friendly views of the player.
        fragment?.playerView?.run {
            unregisterFriendlyViews(renderFix)
            closeButton?.let {
                unregisterFriendlyViews(it, toolbarTitle)
            }
            toolbar?.let { unregisterFriendlyViews(it) }
        }
    }

    /**
     * Brings the top controls back and focuses the close button so the user can leave after the
     * failure.
     */
    override fun onPlayerException(exception: PopcornException) {
        supportActionBar?.show()
        closeButton?.requestFocus()
        updateControlsVisibility(true)
    }

    /**
     * STARTED focuses play/pause, COMPLETED shows the recommendation, and every other state is
     * ignored.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, position: Double, state: VideoState) {
        when (state) {
            VideoState.STARTED -> focusPlayPauseButton(playWhenReady)
            VideoState.COMPLETED -> {
                val playableInfo = playableInfo
                val videoInfo = videoInfo
                viewModel.showRecommendation(playableInfo, videoInfo)
            }
            else -> {}
        }
    }

    private fun focusPlayPauseButton(playWhenReady: Boolean) {
        // When playback will run, the pause icon is the visible control; otherwise the play icon
        // is.
        val playPause = if (playWhenReady) R.id.ivPause else R.id.ivPlay
        val playPauseView = findViewById<View>(playPause)
        playPauseView?.post {
            playPauseView.requestFocus()
        }
    }

    override fun onResume() {
        super.onResume()
        // Unlike onCreate, this also forces landscape on tablets, as long as the device is not a
        // TV.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && !orientationHelper.isTv()) {
            requestedOrientation = (ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
        }
        fragment?.playerView?.run {
            registerFriendlyViews(renderFix)
            // The close button and the title are only registered together when the close button
            // exists; the toolbar is registered on its own.
            closeButton?.let {
                registerFriendlyViews(it, toolbarTitle)
            }
            toolbar?.let { registerFriendlyViews(it) }
        }
    }

    override fun onSubtitlesAvailable(playerView: VideoPlayerView, subtitles: List<Player.Video.Subtitle>) {
        // The first subtitle track is shown automatically; an empty list leaves subtitles off.
        subtitles.firstOrNull()?.let { playerView.showSubtitles(it) }
    }

    /**
     * Makes the close button and title visible and focuses close, so an error screen can still be
     * left.
     */
    override fun onVideoError(exception: PopcornException) {
        supportActionBar?.show()
        closeButton?.run {
            isVisible = true
            requestFocus()
        }
        toolbarTitle?.isVisible = true
    }

    override fun onVideoPlayerFragmentReady(fragment: VideoPlayerFragment) {
        super.onVideoPlayerFragmentReady(fragment)
        val assetId = callerParameters.asset.id
        val playableInfo = playableInfo
        // Publishes a first state built from the current recommendation and my-list status before
        // the load starts, so the panel has content at once.
        val initialRecoState = viewModel.recoStateMapper.map(viewModel.recommendation, viewModel.myListStatus)
        viewModel.recoState.postValue(initialRecoState)
        // Loads the recommendation on the view model's own dispatcher and scope, so the load is
        // not tied to this activity's lifecycle.
        viewModel.viewModelScope.launch(viewModel.dispatcher) {
            viewModel.loadRecommendation(assetId, playableInfo)
        }
        // Top-left pivots are what the RECO_IN_PLAYER translation math relies on.
        playerContainer.pivotX = 0f
        playerContainer.pivotY = 0f

        recoCloseButton.setOnClickListener { onRecoCloseRequested() }

        recoPlayButton.setOnClickListener { onNextRequested() }

        recoMyListButton.setOnClickListener { viewModel.onMyListClicked() }

        recoMoreInfoButton.setOnClickListener { onExitRequested() }

        tinyPlayerTarget.setOnClickListener {
            viewModel.onFocusModeChangeRequested(VideoPlayerViewModel.FocusMode.NORMAL)
        }
        // Applies the view model's current focus mode once, before any action arrives.
        applyFocusMode(viewModel.focusMode)

        // Each new recommendation state updates only the title and description texts.
        viewModel.recoState.observe(this, Observer { state ->
            recoTitle.text = state.title
            recoDescription.text = state.description
        })

        fragment.playerView?.apply {
            val playerView = this
            addListener(this@LfvpVideoPlayerActivity)
            addPlayerListener(this@LfvpVideoPlayerActivity)
            // The event listener comes from this activity's Koin scope, built with the activity
            // and this player view as parameters.
            addPlayerListener(this@LfvpVideoPlayerActivity.getKoinScope().get<VideoPlayerEventListener>(
                parameters = { parametersOf(this@LfvpVideoPlayerActivity, playerView) }
            ))
            // The close button is hidden after CLOSE_BUTTON_HIDE_TIMEOUT; INVISIBLE keeps its
            // layout space.
            closeButton?.let { view ->
                view.postDelayed({ view.visibility = View.INVISIBLE },
                        CLOSE_BUTTON_HIDE_TIMEOUT
                )
            }
        }
    }

    /**
     * Immersive fullscreen flags are reapplied every time the window regains focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    /**
     * Extras are always accepted here, because onCreate writes the args itself.
     */
    override fun hasValidExtras() = true

    override fun onAdMoreInfoClicked(link: String) {}

    override fun onFullscreenToggleClicked(fullscreen: Boolean) {}

    private companion object {
        /**
         * Milliseconds before the close button is hidden once the fragment is ready.
         */
        const val CLOSE_BUTTON_HIDE_TIMEOUT = 1500L
    }
}
