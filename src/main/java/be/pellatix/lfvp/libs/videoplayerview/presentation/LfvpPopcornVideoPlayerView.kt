/*
 * Shows a video player that layers its own playback controls, a subtitle overlay and a hidden cast
 * button over the inherited Popcorn player surface. A view model built in the constructor from the
 * supplied dependency factory loads videos. Each loaded video state either starts online or
 * offline playback or clears the player. Nearly every player callback rebuilds a full PlayerState
 * snapshot from the current player and view model, binds it to the control view, and forwards the
 * event to the registered listeners. Control clicks come back through PlayerControlsListener and
 * act on the player or view model. View-model flows are collected only while the view is attached
 * to a window.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.Lifecycle
import androidx.mediarouter.app.MediaRouteButton
import androidx.preference.PreferenceManager

import arrow.core.raise.either
import arrow.core.raise.ensure
import arrow.core.raise.ensureNotNull
import arrow.core.raise.nullable

import be.pellatix.lfvp.common.ApplicationScopeImpl
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.provider.AppModeAwarePlayerZoneProvider
import be.pellatix.lfvp.features.videoplayer.DefaultVideoPlayerFetchPlayableInteractor
import be.pellatix.lfvp.libs.common.R as CommonR
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView
import be.pellatix.lfvp.libs.videoplayerview.R as VideoPlayerViewR
import be.pellatix.lfvp.libs.videoplayerview.api.UserInformationProvider
import be.pellatix.lfvp.libs.videoplayerview.api.VideoPlayerViewCallbacks
import be.pellatix.lfvp.libs.videoplayerview.api.VideoPlayerViewOfflineUserPositionDataSource
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideo
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoState
import be.pellatix.lfvp.libs.videoplayerview.domain.Marker
import be.pellatix.lfvp.libs.videoplayerview.domain.VideoPlayerViewConfig
import be.pellatix.lfvp.libs.videoplayerview.interactor.DefaultRememberUserPreferenceInteractor
import be.pellatix.lfvp.libs.videoplayerview.interactor.defaultLoadLfvpVideoInteractor
import be.pellatix.lfvp.libs.videoplayerview.interactor.defaultLoadOfflineLfvpVideoInteractor
import be.pellatix.lfvp.libs.videoplayerview.interactor.defaultLoadOnlineLfvpVideoInteractor
import be.pellatix.lfvp.libs.videoplayerview.internal.DefaultVideoPlayerViewSettingsDataSource
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.ControlMode
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.LegalIcon
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerControlsListener
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerState
import be.pellatix.lfvp.libs.videoplayerview.util.AudioTrackMapper
import be.pellatix.lfvp.libs.videoplayerview.util.UpdatePlayerPositionHelper
import be.pellatix.lfvp.libs.videoplayerview.util.VideoPlayerViewLifecycleListener
import be.pellatix.lfvp.libs.videoplayerview.util.audioTrackMapper
import be.pellatix.lfvp.libs.videoplayerview.viewmodel.LfvpVideoPlayerViewViewModel
import be.pellatix.vtmgo.components.videoplayer.VtmGoVideoPlayerViewConfigProvider
import be.pellatix.vtmgo.copy.R as CopyR

import com.google.android.gms.cast.framework.CastButtonFactory

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import net.pellatix.popcorn.PopcornVideoPlayerView
import net.pellatix.popcorn.PopcornVideoPlayerViewViewModel
import net.pellatix.popcorn.R
import net.pellatix.popcorn.ads.AdsProvider
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.VideoLoadParameters
import net.pellatix.popcorn.state.ActivityState
import net.pellatix.popcorn.state.VideoState
import net.pellatix.popcorn.subtitles.SubtitlesView
import net.pellatix.popcorn.thumbnails.entity.Preview

import timber.log.Timber

/**
 * The constructor takes a lifecycle, a dependency factory and optional saved state instead of the
 * standard View constructors, so this view is built in code rather than inflated from XML; the
 * annotation silences the lint check for that.
 */
@SuppressLint("ViewConstructor")
class LfvpPopcornVideoPlayerView(
    themeContextThemeWrapper: ContextThemeWrapper,
    lifecycle: Lifecycle,
    private val dependencyFactory: DependencyFactory,
    state: SavedState?,
) :
        PopcornVideoPlayerView(themeContextThemeWrapper),
        LfvpVideoPlayerView,
        PlayerControlsListener {

    /**
     * This handler is bound to the main looper and schedules control-view refreshes. Every refresh
     * path calls removeCallbacksAndMessages(null), so at most one scheduled refresh is pending at
     * a time.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Assigned once in init. It must exist before any code reads lfvpVideo, because that property
     * derives from the view model's current state.
     */
    internal val viewModel: LfvpVideoPlayerViewViewModel
    private val skipMarkerMapper = SkipMarkerMapper()

    /**
     * The scope that launches the attached-window collectors. It is not tied to this view, so
     * onDetachedFromWindow has to cancel those jobs explicitly.
     */
    private val applicationScope: ApplicationScopeImpl = dependencyFactory.applicationScope

    /**
     * Set true while the view model reports Loading and cleared on NoVideo or Video. captureState
     * ORs it with the player's buffering flag to drive the loading indicator.
     */
    private var isLoading: Boolean = false
    private val audioTrackMapper: AudioTrackMapper

    /**
     * Replaced on every video change by updatePlayerPositionHelper(). While set, it is also
     * registered as a player listener; it is null when there is no video, the video has no id, or
     * cleanup ran.
     */
    private var updatePlayerPositionHelper: UpdatePlayerPositionHelper? = null

    /**
     * Handles for the view-model collectors started in onAttachedToWindow. They are kept so
     * detaching, or attaching again, can cancel them and avoid duplicate collectors.
     */
    private var lfvpVideoCollectionJob: Job? = null
    private var previewsCollectionJob: Job? = null

    internal val lfvpControlView: LfvpVideoPlayerControlView
    private val subtitlesView: SubtitlesView
    private val mediaRouteButton: MediaRouteButton

    /**
     * True only on the TV form factor. On TV the asset subtitle is passed separately as subTitle;
     * on other devices it is folded into the title (see captureTitle).
     */
    private val isTv: Boolean

    private var playerActionCollectionJob: Job? = null
    private var subtitlesCollectionJob: Job? = null


    /**
     * Reassigned copy-on-write by addListener and removeListener, so iteration in a callback
     * always sees a stable snapshot. Because it is a Set, adding the same listener twice keeps a
     * single entry.
     */
    internal var playerViewListeners: Set<LfvpVideoPlayerView.Listener> = emptySet()

    /**
     * Holds the most recent tracks from onAvailableTracksChanged in two forms. The mapped
     * PlayerState tracks feed captureState, and the raw Player tracks let onAudioTrackSelected
     * find the raw track whose id matches the chosen mapped one.
     */
    private var availableAudioTracks: Set<PlayerState.AudioTrack> = emptySet()
    private var playerAudioTracks: Set<Player.AudioTrack> = emptySet()

    /**
     * The order of steps matters here. The view model and control view are created before the
     * saved state is restored, because the restore reads lfvpVideo and binds the control view.
     */
    init {
        val defaultPreferences = PreferenceManager.getDefaultSharedPreferences(themeContextThemeWrapper)
        val videoPlayerViewSettingsDataSource = DefaultVideoPlayerViewSettingsDataSource(defaultPreferences)
        // Builds the online loader from the factory's providers and the preference-backed settings
        // source that the offline loader and the preference interactor share.
        val loadOnlineLfvpVideoInteractor = defaultLoadOnlineLfvpVideoInteractor(
            preferredAudioLanguageAutoDataSource = dependencyFactory.userInformationProvider,
            fetchPlayableInteractor = dependencyFactory.onlinePlayableSuspendingInteractor,
            videoPlayerViewConfigProvider = dependencyFactory.videoPlayerViewConfigProvider,
            settingsDataSource = videoPlayerViewSettingsDataSource,
            playerZoneProvider = dependencyFactory.playerZoneProvider,
        )
        val loadOfflineLfvpVideoInteractor = defaultLoadOfflineLfvpVideoInteractor(
            userDataOfflinePositionDataSource = dependencyFactory.userDataOfflinePositionDataSource,
            preferredAudioLanguageAutoDataSource = dependencyFactory.userInformationProvider,
            fetchPlayableInteractor = dependencyFactory.onlinePlayableSuspendingInteractor,
            settingsDataSource = videoPlayerViewSettingsDataSource,
        )
        // Combines the offline and online loaders and passes the factory's suspend isDownloaded as
        // a function reference.
        val defaultLoadLfvpVideoInteractor = defaultLoadLfvpVideoInteractor(
            loadOfflineLfvpVideoInteractor,
            loadOnlineLfvpVideoInteractor,
            dependencyFactory::isDownloaded,
        )
        val rememberUserPreferenceInteractor =
            DefaultRememberUserPreferenceInteractor(videoPlayerViewSettingsDataSource)
        viewModel = LfvpVideoPlayerViewViewModel(
            loadLfvpVideoInteractor = defaultLoadLfvpVideoInteractor,
            videoPlayerViewCallbacks = dependencyFactory.videoPlayerViewCallbacks,
            rememberUserPreferenceInteractor = rememberUserPreferenceInteractor,
        )

        // Track labels are localised with the device's first configured locale.
        audioTrackMapper = audioTrackMapper(
            preferredLocale = resources.configuration.locales.get(0),
            resources = resources,
        )

        // The control view reports user actions back to this class, which implements
        // PlayerControlsListener.
        lfvpControlView = LfvpVideoPlayerControlView(
            themeWrapper = themeContextThemeWrapper,
            listener = this,
        )
        lfvpControlView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )

        // Subtitles are wrapped to their content and pinned to the bottom centre. The margin
        // converts 16 dp to pixels; for example, at a density of 2.0 this gives 32 px.
        subtitlesView = SubtitlesView(
            themeContextThemeWrapper,
            null,
            R.attr.videoPlayerSubtitlesStyle
        ).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
            ).apply {
                bottomMargin =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16f,
                        resources.displayMetrics
                    ).toInt()
            }
        }

        // Zero-sized and GONE, so the button never shows. It exists so CastButtonFactory below has
        // a MediaRouteButton to set up.
        mediaRouteButton = MediaRouteButton(themeContextThemeWrapper).apply {
            layoutParams = ViewGroup.LayoutParams(0, 0)
            visibility = View.GONE
        }

        // The form factor is computed in full but only compared with TV. For example, a non-TV
        // device with smallestScreenWidthDp 720 is TABLET_SW600, which makes isTv false, the same
        // as a phone.
        isTv = when {
            themeContextThemeWrapper.resources.getBoolean(CommonR.bool.is_tv) -> FormFactorType.TV
            themeContextThemeWrapper.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
            else -> FormFactorType.PHONE
        } == FormFactorType.TV

        // Adding order sets the stacking order: subtitles at the bottom, then controls, then the
        // cast button. This keeps the controls drawn above the subtitle text.
        addView(subtitlesView)
        addView(lfvpControlView)
        addView(mediaRouteButton)

        registerFriendlyViews(
            subtitlesView,
            lfvpControlView,
            mediaRouteButton,
        )

        // Both this view and a VideoPlayerViewLifecycleListener wrapping it observe the host
        // lifecycle.
        lifecycle.addObserver(VideoPlayerViewLifecycleListener(this))
        lifecycle.addObserver(this@LfvpPopcornVideoPlayerView)

        setBackgroundColor(Color.BLACK)
        CastButtonFactory.setUpMediaRouteButton(
            themeContextThemeWrapper.applicationContext,
            mediaRouteButton
        )
        // Restoring re-attaches the saved player and copies both saved view-model fields before
        // calling onLfvpVideoChanged. That call recreates the position helper and binds the
        // restored video.
        state?.let {
            setPlayer(it.player)
            val vmSavedState = it.vmSavedState
            viewModel.currentLfvpVideoState = vmSavedState.lfvpVideoState
            viewModel.videoPlayerCallerParams = vmSavedState.videoPlayerCallerParams
            onLfvpVideoChanged(lfvpVideo)
        }
    }

    /**
     * The setter writes the value into the control view's config as well. Assigning this property
     * is the only way the two stay in step.
     */
    override var buttonConfig: LfvpVideoPlayerView.ButtonConfig = LfvpVideoPlayerView.ButtonConfig()
        set(value) {
            field = value
            lfvpControlView.controlConfig = lfvpControlView.controlConfig.copy(buttonConfig = value)
        }

    /**
     * Both supertypes declare these members, so Kotlin requires the super<PopcornVideoPlayerView>
     * qualifier to choose the inherited implementation.
     */
    override fun registerFriendlyViews(vararg views: View) = super<PopcornVideoPlayerView>.registerFriendlyViews(*views)

    override fun setStreamMuted(enabled: Boolean) = super<PopcornVideoPlayerView>.setStreamMuted(enabled)

    override fun setPosterImage(posterImage: String?) = super<PopcornVideoPlayerView>.setPosterImage(posterImage)

    override fun addListener(listener: LfvpVideoPlayerView.Listener) {
        playerViewListeners += listener
    }

    fun removeListener(listener: LfvpVideoPlayerView.Listener) {
        playerViewListeners -= listener
    }

    /**
     * Builds the immutable snapshot that the control view renders. With a player, live values come
     * from it. Without one, everything is zero, false or empty, except title, subtitle, TTS flag,
     * loading flag, next-video info, thumbnails, error and fullscreen, which do not depend on a
     * player.
     */
    private fun captureState(player: Player?): PlayerState =
        if (player != null) {
            PlayerState(
                title = captureTitle(),
                subTitle = lfvpVideo?.playable?.subtitle.takeIf { isTv },
                isPlaying = player.isPlaying,
                isPaused = player.isPaused,
                hasStarted = player.hasPlaybackSessionStarted,
                isPlayingAds = player.isPlayingAds,
                adState = player.takeIf { it.isPlayingAds }?.let {
                    PlayerState.AdState(
                        adBreakDuration = it.currentAdBreakDuration,
                        adBreakPosition = it.currentAdBreakPosition,
                        adBreakType = when (it.currentAdBreakType) {
                            // A missing ad-break type is shown as a regular midroll.
                            AdsProvider.AdBreakType.PREROLL -> PlayerState.AdState.AdBreakType.PREROLL
                            AdsProvider.AdBreakType.PAUSE_MIDROLL -> PlayerState.AdState.AdBreakType.PAUSE_MIDROLL
                            AdsProvider.AdBreakType.MIDROLL, null -> PlayerState.AdState.AdBreakType.MIDROLL
                        },
                        clickThroughUrl = it.currentAdClickThroughUrl,
                    )
                },
                isLoadingOrBuffering = isLoading || player.isBuffering,
                isCurrentlyLive = player.isCurrentlyLive,
                isCurrentlyStartOver = player.isCurrentlyStartOver,
                streamPosition = player.streamPosition,
                streamDuration = player.streamDuration,
                contentPosition = player.contentPosition,
                contentDuration = player.contentDuration,
                bufferedUntilPosition = player.bufferedUntil,
                hasDuration = player.hasDuration,
                hasPosition = player.hasPosition,
                isEnded = player.isEnded,
                cuePoints = player.cuePoints?.asList(),
                availableSubtitles = player.video
                    ?.subtitles
                    ?.map { it.toLfvpSubtitle() }
                    ?.toSet()
                    ?: emptySet(),
                selectedSubtitle = viewModel.subtitle.value?.toLfvpSubtitle(),
                subtitleTtsEnabled = subtitlesView.ttsEnabled,
                availableResolutions = player.availableResolutions
                    .map { PlayerState.Resolution(height = it.height, width = it.width) }
                    .toSet(),
                selectedResolution = player.selectedResolution?.let {
                    PlayerState.Resolution(height = it.height, width = it.width)
                },
                availableAudioTracks = availableAudioTracks,
                selectedAudioTrack = availableAudioTracks.find {
                    it.id == player.selectedAudioTrack?.id
                },
                currentMarker = skipMarkerMapper.mapToMarker(player.currentMarker),
                isMuted = player.isMuted,
                capabilities = PlayerState.Capabilities(
                    canSeekToStart = player.capabilities.canSeekToStart,
                    canSeekToLive = player.capabilities.canSeekToLive,
                    canSeek = player.capabilities.canSeek,
                ),
                legalIcons = player.video?.metadata?.legalTags?.map {
                    when (it) {
                        "BE_NL_PG_6", "PG_6" -> LegalIcon.BE_NL_PG6
                        "BE_NL_PG_9", "PG_9" -> LegalIcon.BE_NL_PG9
                        "BE_NL_PG_10", "PG_10" -> LegalIcon.BE_NL_PG10
                        "BE_NL_PG_12", "PG_12" -> LegalIcon.BE_NL_PG12
                        "BE_NL_PG_14", "PG_14" -> LegalIcon.BE_NL_PG14
                        "BE_NL_PG_16", "PG_16" -> LegalIcon.BE_NL_PG16
                        "BE_NL_PG_18", "PG_18" -> LegalIcon.BE_NL_PG18
                        "BE_NL_DESC_SEX" -> LegalIcon.BE_NL_DESCSEX
                        "BE_NL_DESC_LANG" -> LegalIcon.BE_NL_DESCLANG
                        "BE_NL_DESC_VIOL" -> LegalIcon.BE_NL_DESCVIOL
                        "BE_NL_DESC_ANXIETY" -> LegalIcon.BE_NL_DESCANXIETY
                        "BE_NL_DESC_DISCRI" -> LegalIcon.BE_NL_DESCDISCRI
                        "BE_FR_PG_10" -> LegalIcon.BE_FR_PG10
                        "BE_FR_PG_12" -> LegalIcon.BE_FR_PG12
                        "BE_FR_PG_16" -> LegalIcon.BE_FR_PG16
                        "BE_FR_PG_18" -> LegalIcon.BE_FR_PG18
                        "BE_NL_DESC_DRUGS" -> LegalIcon.BE_NL_DESCDRUGS
                        else -> LegalIcon.BE_NL_PP
                    }
                } ?: emptyList(),
                nextVideoState = player.let {
                    // Only offer the next video while the player still plays the current playable
                    if (it.video?.metadata?.id == lfvpVideo?.playable?.id && lfvpVideo?.playable?.nextPlayable?.isPlayable == true) {
                        PlayerState.NextVideoState(
                            title = lfvpVideo?.playable?.nextPlayable?.title,
                            subtitle = lfvpVideo?.playable?.nextPlayable?.subtitle,
                            description = lfvpVideo?.playable?.nextPlayable?.description,
                            image = lfvpVideo?.playable?.nextPlayable?.imageUrl,
                        )
                    } else null
                },
                seekThumbnails = viewModel.seekThumbnails.value,
                errorState = error?.let {
                    PlayerState.ErrorState(
                        message = it.errorMessage,
                        canRetry = it.canRetry
                    )
                },
                isLiveStream = player.isLiveStream,
                isOfflineVideo = player.bufferType == Player.BufferType.OFFLINE,
                isFullscreen = isFullScreen(),
            )
        } else {
            // No player is attached, so the next-video state here skips the id match that the
            // player branch uses. It only requires that the current playable's next playable is
            // playable.
            PlayerState(
                title = captureTitle(),
                subTitle = lfvpVideo?.playable?.subtitle.takeIf { isTv },
                isPlaying = false,
                isPaused = false,
                hasStarted = false,
                isPlayingAds = false,
                adState = null,
                isLoadingOrBuffering = this.isLoading,
                isCurrentlyLive = false,
                isCurrentlyStartOver = false,
                streamPosition = 0.0,
                streamDuration = 0.0,
                contentPosition = 0.0,
                contentDuration = 0.0,
                bufferedUntilPosition = 0.0,
                hasDuration = false,
                hasPosition = false,
                isEnded = false,
                cuePoints = emptyList(),
                availableSubtitles = emptySet(),
                selectedSubtitle = null,
                subtitleTtsEnabled = subtitlesView.ttsEnabled,
                availableResolutions = emptySet(),
                selectedResolution = null,
                availableAudioTracks = emptySet(),
                selectedAudioTrack = null,
                currentMarker = null,
                isMuted = false,
                capabilities = PlayerState.Capabilities(
                    canSeekToStart = false,
                    canSeekToLive = false,
                    canSeek = false,
                ),
                legalIcons = emptyList(),
                nextVideoState = lfvpVideo?.playable?.let {
                    if (it.nextPlayable?.isPlayable == true) {
                        PlayerState.NextVideoState(
                            title = it.nextPlayable?.title,
                            subtitle = it.nextPlayable?.subtitle,
                            description = it.nextPlayable?.description,
                            image = it.nextPlayable?.imageUrl,
                        )
                    } else null
                },
                seekThumbnails = viewModel.seekThumbnails.value,
                errorState = error?.let {
                    PlayerState.ErrorState(
                        message = it.errorMessage,
                        canRetry = it.canRetry
                    )
                },
                isLiveStream = false,
                isOfflineVideo = false,
                isFullscreen = isFullScreen(),
            )
        }

    /**
     * On TV this returns the title alone. Elsewhere, the non-null parts of title and subtitle are
     * joined with a single space; for example, title "A" with subtitle "B" gives "A B", and title
     * "A" with no subtitle gives "A".
     */
    private fun captureTitle() =
        lfvpVideo?.playable?.title.let { assetTitle ->
            lfvpVideo?.playable?.subtitle.let { assetSubtitle ->
                if (isTv) assetTitle
                else listOfNotNull(assetTitle, assetSubtitle).joinToString(" ")
            }
        }

    /**
     * Runs on the main thread for each state the view model emits. It always ends by calling
     * onLfvpVideoChanged, which reads lfvpVideo from the view model's current state rather than
     * from the argument.
     */
    private suspend fun handleLfvpVideoStateChanged(lfvpVideoState: LfvpVideoState) {
        when (lfvpVideoState) {
            LfvpVideoState.Loading -> {
                isLoading = true
                lfvpControlView.bind(captureState(player))
            }

            LfvpVideoState.NoVideo -> {
                // NoVideo tears down the inherited player state before the controls are rebound as
                // not loading.
                super.cleanup()
                isLoading = false
                lfvpControlView.bind(captureState(player))
            }

            is LfvpVideoState.Video -> {
                // The controls are bound before playback starts, so the loading indicator clears
                // at once.
                isLoading = false
                lfvpControlView.bind(captureState(player))

                when (val video = lfvpVideoState.video) {
                    is LfvpVideo.Offline -> playOffline(
                        video.assetId,
                        video.pageInformation,
                        video.userInformation,
                        video.startPosition,
                    )

                    is LfvpVideo.Online -> {
                        // A retry reuses the load parameters through the base retry; other online
                        // videos go through a full load with page, user and playback
                        // configuration.
                        if (lfvpVideoState.isRetryAttempt) {
                            super.retry(video.videoLoadParameters)
                        } else {
                            load(
                                video.videoLoadParameters,
                                video.pageInformation,
                                video.userInformation,
                                video.playbackConfiguration,
                            )
                        }
                    }
                }
                // Settings | subtitle
                subtitlesView.ttsEnabled = lfvpVideoState.video.initialSubtitleSettings.subtitleTtsEnabled
            }
        }

        onLfvpVideoChanged(lfvpVideo)
    }

    /**
     * Public so that init can call it after a restore. It replaces the position helper first, then
     * notifies listeners with the new video, which may be null, then rebinds the controls.
     */
    fun onLfvpVideoChanged(video: LfvpVideo?) {
        updatePlayerPositionHelper(video)
        playerViewListeners.forEach {
            it.onLfvpVideoChanged(video)
        }
        lfvpControlView.bind(captureState(player))
    }

    /**
     * Needs at least two resolutions, since a single one leaves nothing to switch to. With no
     * player the count is 0, so this is false.
     */
    override val canChangeResolution: Boolean
        get() = (player?.availableResolutions?.size ?: 0) > 1

    /**
     * Binds immediately. When playing, it also schedules one further refresh 499 ms later; that
     * call passes false, so it binds once and schedules nothing more.
     */
    private fun updateControlView(isPlaying: Boolean) {
        handler.removeCallbacksAndMessages(null)
        lfvpControlView.bind(captureState(player))
        if (isPlaying) {
            handler.postDelayed(
                { updateControlView(false) },
                499L,
            )
        }
    }

    /**
     * The old helper is always detached and cleaned up before a new one is considered, so two
     * helpers never listen at once.
     */
    private fun updatePlayerPositionHelper(lfvpVideo: LfvpVideo?) {
        updatePlayerPositionHelper?.let { removePlayerListener(it) }
        updatePlayerPositionHelper?.cleanUp()
        updatePlayerPositionHelper = null

        // The either block short-circuits with a message if the video or its id is null. That Left
        // is only logged at verbose level, leaving the helper null.
        either {
            ensure(lfvpVideo != null) { "Not creating new playerPositionHelper, lfvpVideo is null" }
            val id = ensureNotNull(lfvpVideo.id) { "Not creating new playerPositionHelper, playable id is null" }

            // Offline videos always save their position. Online ones save it only when the
            // playable's flag is true, so an absent playable or a null flag means false.
            val savePlayerPosition =
                lfvpVideo.playable?.savePlayerPosition == true || lfvpVideo is LfvpVideo.Offline

            dependencyFactory.createUpdatePlayerPositionHelper(
                id,
                this@LfvpPopcornVideoPlayerView,
                lfvpVideo.videoPlayerConfig,
                savePlayerPosition,
            )
        }
            .onLeft { Timber.v(it) }
            .onRight {
                // Only a successfully created helper is stored and registered as a player
                // listener.
                this@LfvpPopcornVideoPlayerView.updatePlayerPositionHelper = it
                addPlayerListener(it)
            }
    }

    override fun getView(): ViewGroup = this

    /**
     * Both conditions are needed, so a player that reports a position before its playback session
     * has started still counts as having none.
     */
    override val hasPosition: Boolean
        get() = player?.hasPosition == true && player?.hasPlaybackSessionStarted == true

    override fun getPlayerPosition(): Double? = player?.contentPosition

    val hasPlayer: Boolean
        get() = player != null

    override fun getPlayerSessionId(): String? = player?.sessionId

    /**
     * The poster is set before loading so it shows while the view model resolves the video.
     */
    override fun load(videoPlayerCallerParameters: LfvpVideoPlayerCallerParameters) {
        setPosterImage(videoPlayerCallerParameters.imageUrl)
        viewModel.load(videoPlayerCallerParameters)
    }

    override fun isPlaying(): Boolean = player?.isPlaying == true

    /**
     * The control view gets each key first. Only keys it does not consume reach the base player
     * view.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return when {
            lfvpControlView.dispatchKeyEvent(event) -> true
            else -> super.dispatchKeyEvent(event)
        }
    }

    /**
     * Each flag is false when there is no player or no capabilities.
     */
    override fun getSeekCapabilities(): LfvpVideoPlayerView.SeekCapabilities =
        player?.capabilities.let {
            LfvpVideoPlayerView.SeekCapabilities(
                canSeeToStart = player?.capabilities?.canSeekToStart == true,
                canSeekToLive = player?.capabilities?.canSeekToLive == true,
            )
        }

    /**
     * The base class runs first. Listeners are told, the controls are rebound for the ad state,
     * and, when the context reports touch exploration, an accessibility announcement is made for
     * every ad break type except PAUSE_MIDROLL.
     */
    override fun onAdBreakStarted(
        adBreakId: String,
        adBreakDuration: Double,
        adBreakPosition: Double,
        adBreakIndex: Int,
        adBreakType: AdsProvider.AdBreakType,
    ) {
        super.onAdBreakStarted(adBreakId, adBreakDuration, adBreakPosition, adBreakIndex, adBreakType)
        playerViewListeners.forEach {
            it.onAdBreakStarted()
        }

        lfvpControlView.bind(captureState(player))
        if (context.isTouchExplorationEnabled() && adBreakType != AdsProvider.AdBreakType.PAUSE_MIDROLL) {
            getView().announceAccessibilityMessage(context.getString(CopyR.string.player_adbreak_start_a11y))
        }
    }

    /**
     * Mirrors onAdBreakStarted: base, listeners, rebind, then the end announcement under the same
     * touch-exploration and non-PAUSE_MIDROLL condition.
     */
    override fun onAdBreakEnded(adBreakId: String, adBreakType: AdsProvider.AdBreakType) {
        super.onAdBreakEnded(adBreakId, adBreakType)
        playerViewListeners.forEach {
            it.onAdBreakEnded()
        }

        lfvpControlView.bind(captureState(player))
        if (context.isTouchExplorationEnabled() && adBreakType != AdsProvider.AdBreakType.PAUSE_MIDROLL) {
            getView().announceAccessibilityMessage(context.getString(CopyR.string.player_adbreak_end_a11y))
        }
    }

    override fun onAdStarted(adId: String, adBreakId: String, adDuration: Double) {
        super.onAdStarted(adId, adBreakId, adDuration)
        lfvpControlView.bind(captureState(player))
    }

    override fun onAdEnded(adId: String, adBreakId: String) {
        super.onAdEnded(adId, adBreakId)
        lfvpControlView.bind(captureState(player))
    }

    /**
     * Maps each public lifecycle state one-to-one onto Popcorn's ActivityState and hands it to the
     * base view.
     */
    internal fun setActivityState(activityState: LfvpVideoPlayerView.ActivityState) =
        when (activityState) {
            LfvpVideoPlayerView.ActivityState.CREATED -> ActivityState.CREATED
            LfvpVideoPlayerView.ActivityState.STARTED -> ActivityState.STARTED
            LfvpVideoPlayerView.ActivityState.RESUMED -> ActivityState.RESUMED
            LfvpVideoPlayerView.ActivityState.PAUSED -> ActivityState.PAUSED
            LfvpVideoPlayerView.ActivityState.STOPPED -> ActivityState.STOPPED
            LfvpVideoPlayerView.ActivityState.DESTROYED -> ActivityState.DESTROYED
        }.let { super.setActivityState(it) }

    /**
     * Reads and writes go through the control view's config. The setter copies it, so only
     * controlMode changes and the other settings are kept.
     */
    override var controlMode: LfvpVideoPlayerView.ControlMode
        get() = when (lfvpControlView.controlConfig.controlMode) {
            ControlMode.NONE -> LfvpVideoPlayerView.ControlMode.NONE
            ControlMode.COMPACT -> LfvpVideoPlayerView.ControlMode.COMPACT
            ControlMode.NORMAL -> LfvpVideoPlayerView.ControlMode.NORMAL
        }
        set(value) {
            val lfvpControlView = lfvpControlView
            val controlConfig = lfvpControlView.controlConfig
            lfvpControlView.controlConfig = controlConfig.copy(
                controlMode = when (value) {
                    LfvpVideoPlayerView.ControlMode.NONE -> ControlMode.NONE
                    LfvpVideoPlayerView.ControlMode.COMPACT -> ControlMode.COMPACT
                    LfvpVideoPlayerView.ControlMode.NORMAL -> ControlMode.NORMAL
                },
            )
        }

    /**
     * Maps to the config's showControlsOnStart flag: NORMAL is true, and INITIALLY_NOT_VISIBLE is
     * false.
     */
    override var controlTimeouts: LfvpVideoPlayerView.ControlTimeouts
        get() = when (lfvpControlView.controlConfig.showControlsOnStart) {
            true -> LfvpVideoPlayerView.ControlTimeouts.NORMAL
            false -> LfvpVideoPlayerView.ControlTimeouts.INITIALLY_NOT_VISIBLE
        }
        set(value) {
            val lfvpControlView = lfvpControlView
            val controlConfig = lfvpControlView.controlConfig
            lfvpControlView.controlConfig = controlConfig.copy(
                showControlsOnStart = when (value) {
                    LfvpVideoPlayerView.ControlTimeouts.INITIALLY_NOT_VISIBLE,
                    -> false

                    LfvpVideoPlayerView.ControlTimeouts.NORMAL,
                    -> true
                },
            )
        }

    /**
     * Only these four flags are exposed. Setting them copies the config, leaving controlMode,
     * showControlsOnStart and buttonConfig unchanged.
     */
    override var uiConfig: LfvpVideoPlayerView.UiConfig
        get() = lfvpControlView.controlConfig.let {
            LfvpVideoPlayerView.UiConfig(
                showTopBar = it.showTopBar,
                enableNextVideoOverview = it.enableNextVideoOverview,
                enableSkipMarkers = it.enableSkipMarkers,
                showAssetInformation = it.showAssetInformation,
            )
        }
        set(value) {
            val lfvpControlView = lfvpControlView
            val controlConfig = lfvpControlView.controlConfig
            lfvpControlView.controlConfig = controlConfig.copy(
                showTopBar = value.showTopBar,
                showAssetInformation = value.showAssetInformation,
                enableNextVideoOverview = value.enableNextVideoOverview,
                enableSkipMarkers = value.enableSkipMarkers,
            )
        }

    override fun setFullscreen(isFullScreen: Boolean) {
        super.setFullScreen(isFullScreen)
    }

    /**
     * Non-null only while the view model's current state is Video. Loading, NoVideo and any other
     * state give null.
     */
    override val lfvpVideo: LfvpVideo?
        get() = (viewModel.currentLfvpVideoState as? LfvpVideoState.Video)?.video

    override val currentMarker: Marker?
        get() = skipMarkerMapper.mapToMarker(player?.currentMarker)

    override fun isFullscreen() = super.isFullScreen()

    /**
     * Rebinds after the base class has switched videos, so the title and next-video match use the
     * new video.
     */
    override fun onVideoChanged(oldVideo: Player.Video?, newVideo: Player.Video?) {
        super.onVideoChanged(oldVideo, newVideo)
        lfvpControlView.bind(captureState(player))
    }

    /**
     * Picks the initial subtitle after the base load. The nullable block aborts, leaving subtitle
     * null, when the current state is not Video or preferred subtitles are disabled.
     */
    override fun onVideoLoaded(video: Player.Video, player: Player) {
        super.onVideoLoaded(video, player)
        var subtitle: Player.Video.Subtitle? = null
        nullable {
            val assetInfo = (viewModel.currentLfvpVideoState as? LfvpVideoState.Video)?.video.bind()
            ensure(assetInfo.initialSubtitleSettings.preferredSubtitlesEnabled)
            // The fallback runs in order: language and descriptive flag both match, then language
            // only, then the video's first subtitle. An empty subtitle list gives null.
            subtitle = video.subtitles
                .find {
                    it.language == assetInfo.initialSubtitleSettings.preferredSubtitlesLanguage &&
                            it.isDescriptive == assetInfo.initialSubtitleSettings.preferredSubtitlesDescriptive
                }
                // if a subtitle with the preferred issubtitlesDescriptive is not found grab the first one with preferred language
                ?: video.subtitles
                    .find { it.language == assetInfo.initialSubtitleSettings.preferredSubtitlesLanguage }
                // if no subtitle with the preferred language is found, select the first one
                ?: video.subtitles.firstOrNull()
        }
        // Written even when null, so a video without a preferred subtitle clears any earlier
        // selection.
        viewModel.subtitle.value = subtitle
        lfvpControlView.bind(captureState(player))
    }

    /**
     * STARTED and RESUMED count as playing, which triggers the extra delayed refresh in
     * updateControlView. Each Popcorn state is passed to listeners as the public state of the same
     * name.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackPosition: Double, playbackState: VideoState) {
        super.onPlayerStateChanged(playWhenReady, playbackPosition, playbackState)
        handler.removeCallbacksAndMessages(null)
        val isPlaying = playbackState == VideoState.STARTED || playbackState == VideoState.RESUMED
        updateControlView(isPlaying)

        playerViewListeners.forEach {
            it.onVideoStateChanged(
                when (playbackState) {
                    VideoState.BUFFERING -> LfvpVideoPlayerView.VideoState.BUFFERING
                    VideoState.IDLE -> LfvpVideoPlayerView.VideoState.IDLE
                    VideoState.READY -> LfvpVideoPlayerView.VideoState.READY
                    VideoState.STARTED -> LfvpVideoPlayerView.VideoState.STARTED
                    VideoState.RESUMED -> LfvpVideoPlayerView.VideoState.RESUMED
                    VideoState.PAUSED -> LfvpVideoPlayerView.VideoState.PAUSED
                    VideoState.COMPLETED -> LfvpVideoPlayerView.VideoState.COMPLETED
                },
            )
        }
    }

    /**
     * Re-applies the playback configuration's mute flag to each newly attached player, then gives
     * the subtitle view the new player.
     */
    override fun onPlayerChanged(oldPlayer: Player?, newPlayer: Player?) {
        super.onPlayerChanged(oldPlayer, newPlayer)
        playbackConfiguration?.muted?.let {
            this.setStreamMuted(it)
        }
        lfvpControlView.bind(captureState(player))
        subtitlesView.setPlayer(newPlayer)
    }

    /**
     * Earlier jobs are cancelled before new ones start, so attaching twice does not leave
     * duplicate collectors. Main.immediate runs the handlers on the main thread, which they need
     * because they touch views.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lfvpVideoCollectionJob?.cancel()
        playerActionCollectionJob?.cancel()
        previewsCollectionJob?.cancel()
        lfvpVideoCollectionJob = applicationScope.launch(Dispatchers.Main.immediate) {
            collectLfvpVideo(
                viewModel = viewModel,
                onEach = ::handleLfvpVideoStateChanged,
            )
        }
        playerActionCollectionJob = applicationScope.launch(Dispatchers.Main.immediate) {
            // Load actions start an online load, PlayOffline actions start offline playback, and
            // errors are only forwarded to listeners through onLfvpError.
            collectPlayerActions(
                viewModel = viewModel,
                onEach = { action ->
                    when (action) {
                        is PlayerAction.Load -> {
                            load(
                                action.parameters,
                                action.pageInformation,
                                action.userInformation,
                                action.playbackConfiguration,
                            )
                        }

                        is PlayerAction.PlayOffline -> {
                            playOffline(
                                action.id,
                                action.pageInformation,
                                action.userInformation,
                                action.startPosition,
                            )
                        }
                    }
                },
                onError = { error -> playerViewListeners.forEach { it.onLfvpError(error) } },
            )
        }
        previewsCollectionJob = applicationScope.launch(Dispatchers.Main.immediate) {
            collectPreviews(
                viewModel = viewModel,
                onEach = { previews ->
                    viewModel.seekThumbnails.value = previews.map {
                        PlayerState.SeekThumbnail(
                            start = it.start,
                            end = it.end,
                            url = it.url,
                            isSprite = it.isSprite,
                            posLeft = it.left,
                            posTop = it.top,
                            posRight = it.right,
                            posBottom = it.bottom,
                        )
                    }
                },
            )
        }
        subtitlesCollectionJob = applicationScope.launch(Dispatchers.Main.immediate) {
            // Single cues, full cue sets and the empty case are each routed to the subtitle view.
            collectSubtitles(
                viewModel = viewModel,
                onSubtitle = subtitlesView::showCue,
                setOfCues = subtitlesView::setCues,
                onEmpty = subtitlesView::clearSubtitle,
            )
        }

        // Focus goes to the controls only when the button config shows playback controls.
        if (lfvpControlView.controlConfig.buttonConfig.showPlaybackControls) {
            lfvpControlView.requestFocus()
        }
    }

    /**
     * All four collectors are cancelled and their handles cleared, so no view-model updates reach
     * a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lfvpVideoCollectionJob?.cancel()
        playerActionCollectionJob?.cancel()
        previewsCollectionJob?.cancel()
        subtitlesCollectionJob?.cancel()
        lfvpVideoCollectionJob = null
        playerActionCollectionJob = null
        previewsCollectionJob = null
        subtitlesCollectionJob = null
    }

    override fun onErrorChanged(error: PopcornVideoPlayerViewViewModel.Error?) {
        super.onErrorChanged(error)
        lfvpControlView.bind(captureState(player))
    }

    /**
     * The marker is mapped to the public Marker type before listeners get it; the controls are not
     * rebound here.
     */
    override fun onCurrentMarkerChanged(currentMarker: Player.Video.Info.Marker?) {
        super.onCurrentMarkerChanged(currentMarker)
        playerViewListeners.forEach {
            it.onCurrentMarkerChanged(skipMarkerMapper.mapToMarker(currentMarker))
        }
    }

    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
        playerViewListeners.forEach {
            it.onRenderedFirstFrame()
        }

        lfvpControlView.bind(captureState(player))
    }

    /**
     * The base class is notified first, then listeners. Both track forms are cached before the
     * refresh is posted, so the posted updateControlView(true) runs after this callback returns
     * and sees the new tracks.
     */
    override fun onAvailableTracksChanged(
        availableResolutions: Set<Player.Resolution>,
        availableAudioTracks: Set<Player.AudioTrack>,
    ) {
        super.onAvailableTracksChanged(availableResolutions, availableAudioTracks)
        playerViewListeners.forEach {
            it.onAvailableTracksChanged()
        }

        this.availableAudioTracks = availableAudioTracks.map(audioTrackMapper::mapAudioTrackToLfvpAudioTrack).toSet()
        playerAudioTracks = availableAudioTracks
        handler.post { updateControlView(true) }
    }

    /**
     * Listeners receive only the seek-to-start and seek-to-live flags; the rebuilt PlayerState
     * also carries canSeek.
     */
    override fun onCapabilitiesChanged(capabilities: Player.Capabilities) {
        super.onCapabilitiesChanged(capabilities)
        playerViewListeners.forEach {
            it.onSeekCapabilitiesChanged(
                LfvpVideoPlayerView.SeekCapabilities(
                    canSeeToStart = capabilities.canSeekToStart,
                    canSeekToLive = capabilities.canSeekToLive,
                ),
            )
        }

        lfvpControlView.bind(captureState(player))
    }

    /**
     * These three callbacks only call the base class and notify listeners; the controls are not
     * rebound.
     */
    override fun onPlayerNotReusable(player: Player) {
        super.onPlayerNotReusable(player)
        playerViewListeners.forEach {
            it.onVideoPlayerNotReusable()
        }
    }

    override fun onPlayerReleasedForReuse() {
        super.onPlayerReleasedForReuse()
        playerViewListeners.forEach {
            it.onVideoPlayerReleasedForReuse()
        }
    }

    override fun onPopcornException(exception: PopcornException) {
        super.onPopcornException(exception)
        playerViewListeners.forEach {
            it.onPlaybackException(exception)
        }
    }

    /**
     * The player's previews replace the thumbnails that captureState reads. The controls pick them
     * up at their next bind.
     */
    override fun onPreviewsChanged(previews: List<Preview>) {
        super.onPreviewsChanged(previews)
        viewModel.seekThumbnails.value = previews.map {
            PlayerState.SeekThumbnail(
                start = it.start,
                end = it.end,
                url = it.url,
                isSprite = it.isSprite,
                posLeft = it.left,
                posTop = it.top,
                posRight = it.right,
                posBottom = it.bottom,
            )
        }
    }

    /**
     * ============================================================================================
     *  PlayerControlsListener implementation
     * ============================================================================================
     */
    override fun onFullscreenClicked() {
        // The fullscreen state is not changed here. Listeners are told the requested state, which
        // is the opposite of the current one.
        playerViewListeners.forEach {
            it.onFullscreenToggleClicked(!isFullScreen())
        }
    }

    /**
     * Does nothing without a player or a current marker. The marker is captured before the base
     * skip, so an END marker still triggers the next-episode path after skipping.
     */
    override fun skipCurrentMarker() {
        player?.let { player ->
            player.currentMarker?.let { currentMarker ->
                super.skipCurrentMarker()
                if (currentMarker.type == Player.Video.Info.Marker.Type.END) {
                    onNextEpisodeClicked()
                }
            }
        }
    }

    /**
     * Any of the three values may be null, for example when there is no player or no marker. They
     * are passed on unchanged for the view model to decide.
     */
    override fun onNextEpisodeClicked() {
        val contentPosition = player?.contentPosition
        val contentDuration = player?.contentDuration
        val markerType = player?.currentMarker?.type?.value

        viewModel.onPlayNextEpisodeClicked(
            contentPosition,
            contentDuration,
            markerType,
        )
    }

    /**
     * Both the control-view retry and the inherited retry(videoLoadParameters) go to the view
     * model, which means the given parameters are not used there.
     */
    override fun onRetryClicked() {
        viewModel.retry()
    }

    /**
     * The subtitle of the playing video that the controls show under this name; null turns
     * subtitles off.
     */
    override fun onSubtitleSelected(subtitle: PlayerState.Subtitle?) {
        // Matched by converting each of the player's subtitles to the control-view form and
        // comparing for equality. If nothing matches, the selection becomes null.
        viewModel.subtitle.value = subtitle?.let { selected ->
            player?.video?.subtitles?.find { it.toLfvpSubtitle() == selected }
        }
        lfvpControlView.bind(captureState(player))
    }

    override fun onAudioTrackSelected(audioTrack: PlayerState.AudioTrack) {
        // The raw track is found by the mapped track's id. If none matches, no track is selected,
        // but the controls are still rebound.
        playerAudioTracks.find { it.id == audioTrack.id }?.let { player?.selectAudioTrack(it) }
        lfvpControlView.bind(captureState(player))
    }

    /**
     * A null resolution clears the player's selection. A resolution with no matching width and
     * height returns early, without changing the selection or rebinding.
     */
    override fun onResolutionSelected(resolution: PlayerState.Resolution?) {
        player?.let { player ->
            player.selectedResolution = resolution?.let { chosen ->
                player.availableResolutions.firstOrNull { it.width == chosen.width && it.height == chosen.height } ?: return
            }
        }
        lfvpControlView.bind(captureState(player))
    }

    override fun onSubtitleTtsEnabledChanged(ttsEnabled: Boolean) {
        subtitlesView.ttsEnabled = ttsEnabled
        lfvpControlView.bind(captureState(player))
    }

    /**
     * When the controls hide, focus moves from them to the player view itself.
     */
    fun changeFocusedComponent() {
        requestFocus()
    }

    override fun onPlaybackStarted() {
        super.onPlaybackStarted()
        lfvpControlView.bind(captureState(player))
        // After rebinding, the control view's own view model is told that playback has started.
        lfvpControlView.viewModel.onPlaybackStarted()
    }

    override fun retry(videoLoadParameters: VideoLoadParameters) {
        viewModel.retry()
    }

    /**
     * The position helper is dropped first. When resetVideo is false the player is detached before
     * the base cleanup, and the view model receives the same flag.
     */
    fun cleanup(resetVideo: Boolean) {
        updatePlayerPositionHelper(null)
        if (!resetVideo) {
            setPlayer(null)
        }
        super.cleanup()
        viewModel.cleanup(resetVideo)
    }

    /**
     * The label is the language name shown in the device's first locale; for example, language
     * "nl" on an English device gives "Dutch". Descriptive subtitles get the closed-captions text
     * appended after a space. The raw language is used as the identifier.
     */
    fun Player.Video.Subtitle.toLfvpSubtitle(): PlayerState.Subtitle {
        val locale = context.resources.configuration.locales.get(0)
        val displayLanguage = Locale(language).getDisplayLanguage(locale)
        val closedCaptions = if (isDescriptive) {
            resources.getString(CopyR.string.player_subtitles_closedcaptions)
        } else {
            null
        }
        return PlayerState.Subtitle(
            rawLanguage,
            listOfNotNull(displayLanguage, closedCaptions).joinToString(" "),
        )
    }

    /**
     * Paints the shutter view with a solid theme colour, labels it with the asset id for
     * accessibility, makes it visible, and marks the controls as not yet interacted with.
     */
    private fun setupDummyPlayer(assetId: String) {
        val ivShutter = getView().findViewById<View>(R.id.ivShutter)
        ivShutter.foreground = ColorDrawable(ivShutter.resources.getColor(VideoPlayerViewR.color.dummy_player_bg, ivShutter.context.theme))
        ivShutter.contentDescription = "videoplayer playing $assetId"
        ivShutter.visibility = View.VISIBLE
        lfvpControlView.viewModel.userInteracted.value = false
    }

    /**
     * Passed back into the constructor to restore a player together with the view model's video
     * state and caller parameters.
     */
    data class SavedState(
        val player: Player?,
        val vmSavedState: LfvpVideoPlayerViewViewModel.SavedState,
    )

    /**
     * What the app gives the view: the sources its video loaders read and the helper that saves
     * the viewer's position.
     */
    interface DependencyFactory {
        /**
         * The scope used to launch the attached-window collectors.
         */
        val applicationScope: ApplicationScopeImpl
        val userInformationProvider: UserInformationProvider
        val onlinePlayableSuspendingInteractor: DefaultVideoPlayerFetchPlayableInteractor
        val videoPlayerViewConfigProvider: VtmGoVideoPlayerViewConfigProvider
        val playerZoneProvider: AppModeAwarePlayerZoneProvider
        val userDataOfflinePositionDataSource: VideoPlayerViewOfflineUserPositionDataSource
        val videoPlayerViewCallbacks: VideoPlayerViewCallbacks

        /**
         * Passed as a function reference into the combined online and offline loader built in
         * init.
         */
        suspend fun isDownloaded(assetId: String): Boolean

        /**
         * Called on each video change that has a non-null id. The returned helper is registered as
         * a player listener until the next change or cleanup.
         */
        fun createUpdatePlayerPositionHelper(
            id: String,
            view: LfvpVideoPlayerView,
            videoPlayerConfig: VideoPlayerViewConfig,
            savePlayerPosition: Boolean,
        ): UpdatePlayerPositionHelper
    }

}
