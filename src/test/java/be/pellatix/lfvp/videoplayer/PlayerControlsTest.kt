package be.pellatix.lfvp.videoplayer

import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.allViews
import androidx.fragment.app.FragmentManager
import androidx.media3.common.C
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.ui.PlayerView
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.lfvp.videoplayer.presentation.LfvpVideoPlayerFragment
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.VtmGoMainActivity
import be.pellatix.vtmgo.copy.R as CopyR
import be.pellatix.vtmgo.encodeUrlSafe
import be.pellatix.vtmgo.startMainActivity
import net.pellatix.popcorn.PlaybackBackend
import net.pellatix.popcorn.ads.AdsProvider
import net.pellatix.popcorn.player.BasePlayer
import net.pellatix.popcorn.player.Player
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodecList

/**
 * The player's controls from the app's start: the player route opened through the app's navigator plays an asset
 * whose stream description the backend stand-in serves (the video has a duration and plays without media); the
 * progress bar's drag seeks (and the position reached is saved at pause), the mute button mutes, the subtitles offered
 * are the video's and the chosen one is shown; a video starts with the kept subtitle choice; the audio choice offers
 * the stream's audio tracks and switches the playing one; a video starts with the kept audio language; the resolution
 * choice offers the stream's video tracks and caps the playing ones; the ad breaks the play configuration asks for play
 * through the ads SDK's stand-in (the preroll at the start, a midroll once the content passes its cue point).
 */
@RunWith(RobolectricTestRunner::class)
class PlayerControlsTest {
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val backend = PlaybackBackend(app.backend)
    private val graph = app.vtmGoDepGraphBuilder
    private val roots = mutableListOf<ViewRootForTest>()
    private var activity: ActivityController<VtmGoMainActivity>? = null

    @After
    fun finish() {
        ViewRootForTest.onViewCreatedCallback = null
        activity?.pause()?.stop()?.destroy()
        MediaCodecUtil.clearDecoderInfoCache()
    }

    /** The device's decoder of [format], so the player plays the stream's tracks of it (they have no segments to decode). */
    private fun withDecoder(format: MediaFormat, vararg profileLevels: MediaCodecInfo.CodecProfileLevel) {
        MediaCodecUtil.clearDecoderInfoCache()
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName("test.${format.getString(MediaFormat.KEY_MIME)}.decoder").setIsEncoder(false).setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).setProfileLevels(arrayOf(*profileLevels))
                    .apply { if (profileLevels.isNotEmpty()) setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible)) }.build(),
            ).build(),
        )
    }

    private fun withAacDecoder() = withDecoder(MediaFormat.createAudioFormat(MimeTypes.AUDIO_AAC, 48_000, 2))

    private fun FragmentManager.player(): LfvpVideoPlayerFragment? =
        fragments.firstNotNullOfOrNull { it as? LfvpVideoPlayerFragment ?: it.childFragmentManager.player() }

    /** Starts the app signed in, opens the player route as a play action does and waits until the video plays. */
    private fun play(assetId: String, listener: Player.Listener? = null): LfvpPopcornVideoPlayerView {
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        val (token, lifetimeSeconds) = app.backend.state.issueLfvpToken(app.backend.state.testAccount.id)
        graph.authManager.dataStore.storeAuthData(
            AuthData(token, System.currentTimeMillis() + lifetimeSeconds * 1000, UserInfo("tester@example.invalid", "Tess", 0L, UserInfo.Gender.FEMALE)),
        )
        graph.sharedPrefs.edit().putLong("pref_profile_timestamp", System.currentTimeMillis()).commit()
        val (controller, host) = startMainActivity { it.startsWith("store_front") }.also { activity = it.first }

        val parameters = LfvpVideoPlayerCallerParameters(LfvpVideoPlayerCallerParameters.Asset.ById(assetId), screenName = "details")
        host.navController.navigate("player/${graph.moshi.adapter(LfvpVideoPlayerCallerParameters::class.java).toJson(parameters).encodeUrlSafe()}")
        val fragment = backend.awaitMain { controller.get().supportFragmentManager.player()?.takeIf { it.isResumed } }
        val view = fragment.requireView().allViews.filterIsInstance<LfvpPopcornVideoPlayerView>().single()
        listener?.let(view::addPlayerListener)
        backend.awaitMain(stepMs = 50) { view.player?.takeIf { it.hasDuration && it.hasPlaybackSessionStarted } }
        return view
    }

    /** The nodes the screen's compositions (popups too) show, by text, content description and progress bars. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun shown(): Map<String, Pair<SemanticsNode, View>> = buildMap {
        roots.filter { (it as View).isAttachedToWindow }.forEach { root ->
            fun walk(node: SemanticsNode) {
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { put(it.text, node to root as View) }
                node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { put(it, node to root as View) }
                node.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.let { put("progress", node to root as View) }
                node.children.forEach(::walk)
            }
            root.measureAndLayoutForTest()
            walk(root.semanticsOwner.unmergedRootSemanticsNode)
        }
    }

    private fun Pair<SemanticsNode, View>.click() = generateSequence(first) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick) }.action!!()

    /** The control shown under [label], showing the controls first if they have hidden. */
    private fun control(label: String, view: LfvpPopcornVideoPlayerView): Pair<SemanticsNode, View> = backend.awaitMain {
        shown()[label]?.takeIf { it.first.boundsInRoot.width > 0 }
            ?: null.also { if (shown()[app.getString(CopyR.string.player_pause)] == null) view.lfvpControlView.viewModel.userInteracted.value = true }
    }

    /** A finger's drag along the node by [fraction] of its width. */
    private fun Pair<SemanticsNode, View>.drag(fraction: Float) {
        val (node, rootView) = this
        val bounds = node.boundsInRoot
        val y = bounds.center.y
        val start = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, t: Long) {
            rootView.dispatchTouchEvent(MotionEvent.obtain(start, start + t, action, x, y, 0))
            backend.awaitMain { true }
        }
        send(MotionEvent.ACTION_DOWN, bounds.left + 1, 0)
        (1..10).forEach { send(MotionEvent.ACTION_MOVE, bounds.left + 1 + bounds.width * fraction * it / 10, 20L * it) }
        send(MotionEvent.ACTION_UP, bounds.left + 1 + bounds.width * fraction, 240)
    }

    @Test
    fun aDragAlongTheProgressBarSeeksThePlayingVideo() {
        val view = play("e-kitchen-1-1")
        val player = view.player!!
        assertEquals(1500.0, player.contentDuration, 0.5)
        val from = player.contentPosition

        val bar = control("progress", view)
        val width = bar.first.boundsInRoot.width
        bar.drag(0.5f)
        // The drag moves the seek position by what it covers past the touch slop.
        val expected = from + (width / 2 - ViewConfiguration.get(view.context).scaledTouchSlop) / width * 1500
        val position = backend.awaitMain { player.contentPosition.takeIf { it > from + 600 } }
        assertEquals(expected, position, 5.0)
        assertTrue(player.isPlaying)

        // Paused, the position reached is saved to the backend.
        control(app.getString(CopyR.string.player_pause), view).click()
        backend.awaitMain { app.backend.state.progress.values.firstNotNullOfOrNull { it["e-kitchen-1-1"] }?.takeIf { it >= expected.toInt() - 5 } }
    }

    @Test
    fun theAdBreaksOfThePlayConfigurationPlayAtTheirPlaces() {
        // The episode's play configuration asks for a preroll, a midroll at 600 seconds and a postroll.
        val breaks = mutableListOf<String>()
        val view = play("e-kitchen-1-2", object : Player.Listener {
            override fun onAdBreakStarted(adBreakId: String, cuePoint: Double, duration: Double, numberOfAds: Int, adBreakType: AdsProvider.AdBreakType) {
                breaks += "started $adBreakType"
            }
            override fun onAdBreakEnded(adBreakId: String, adBreakType: AdsProvider.AdBreakType) { breaks += "ended $adBreakType" }
        })
        assertEquals(listOf("started PREROLL", "ended PREROLL"), breaks)

        view.player!!.seekTo(601.0)
        backend.awaitMain { breaks.takeIf { it.size == 4 } }
        assertEquals(listOf("started MIDROLL", "ended MIDROLL"), breaks.drop(2))
        assertFalse(view.player!!.isPlayingAds)
    }

    @Test
    fun theMuteButtonMutesAndUnmutesThePlayer() {
        val view = play("e-kitchen-1-1")
        // The caller of a player view that has sound to mute asks for the button (the full-screen player has none).
        view.buttonConfig = view.buttonConfig.copy(showMuteButton = true)
        control(app.getString(CopyR.string.player_mute), view).click()
        backend.awaitMain { view.player!!.isMuted.takeIf { it } }
        control(app.getString(CopyR.string.player_unmute), view).click()
        backend.awaitMain { (!view.player!!.isMuted).takeIf { it } }
    }

    @Test
    fun theSubtitlesOfferedAreTheVideosAndTheChosenOneIsShown() {
        val view = play("e-kitchen-1-1")
        // With no choice kept, the first of the video's subtitles is on.
        assertEquals("nl", view.viewModel.subtitle.value?.language)
        assertFalse(view.viewModel.subtitle.value!!.isDescriptive)

        // The subtitles menu (a popup, whose frames Robolectric's looper can't idle) offers the video's subtitles and off.
        control(app.getString(CopyR.string.player_subtitles), view)
        val offered = view.lfvpControlView.state!!.availableSubtitles
        assertEquals(listOf("nl", "nl", "en"), offered.map { it.language })
        assertTrue(offered.elementAt(1).label.endsWith(app.getString(CopyR.string.player_subtitles_closedcaptions)))
        view.onSubtitleSelected(offered.last())
        backend.awaitMain { view.viewModel.subtitle.value?.takeIf { it.language == "en" } }
        assertEquals(offered.last(), view.lfvpControlView.state!!.selectedSubtitle)

        view.onSubtitleSelected(null)
        backend.awaitMain { (view.viewModel.subtitle.value == null).takeIf { it } }
    }

    @Test
    fun theKeptSubtitleChoiceIsTheOneAVideoStartsWith() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("preferredSubtitlesLanguage", "nl").putBoolean("preferredSubtitlesDescriptive", true).commit()
        val view = play("e-kitchen-1-1")
        assertEquals("nl", view.viewModel.subtitle.value?.language)
        assertTrue(view.viewModel.subtitle.value!!.isDescriptive)
    }

    @Test
    fun theAudioChoiceOffersTheStreamsTracksAndSwitchesThePlayingOne() {
        withAacDecoder()
        val view = play("e-kitchen-1-1")
        val player = view.player!!
        // The stream has audio in two languages, so the subtitles menu (a popup: SubtitlesMenuTest) offers the choice; the
        // device's language (English) plays.
        control(app.getString(CopyR.string.player_subtitles), view)
        val offered = view.lfvpControlView.state!!.availableAudioTracks
        assertEquals(listOf("nl", "en"), offered.map { it.language })
        assertEquals("en", player.selectedAudioTrack?.language)
        assertEquals(offered.last(), view.lfvpControlView.state!!.selectedAudioTrack)

        view.onAudioTrackSelected(offered.first())
        backend.awaitMain { player.selectedAudioTrack?.takeIf { it.language == "nl" } }
        backend.awaitMain { view.lfvpControlView.state!!.selectedAudioTrack?.takeIf { it == offered.first() } }
    }

    @Test
    fun theKeptAudioLanguageIsTheOneAVideoStartsWith() {
        withAacDecoder()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("preferredAudioLanguage", "nl").commit()
        val view = play("e-kitchen-1-1")
        assertEquals("nl", backend.awaitMain { view.player!!.selectedAudioTrack }.language)
    }

    /** A screen of as many pixels as the 720p video (the track selector leaves out tracks larger than the screen needs). */
    @Test
    @Config(qualifiers = "xxhdpi")
    fun theResolutionChoiceOffersTheStreamsVideoTracksAndCapsThePlayingOnes() {
        withDecoder(
            MediaFormat.createVideoFormat(MimeTypes.VIDEO_H264, 1920, 1080),
            MediaCodecInfo.CodecProfileLevel().apply { profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh; level = MediaCodecInfo.CodecProfileLevel.AVCLevel41 },
        )
        val view = play("e-kitchen-1-1")
        val player = view.player!!
        val exoPlayer = ((player as BasePlayer).view as PlayerView).player!!
        fun playing() = exoPlayer.currentTracks.groups.filter { it.type == C.TRACK_TYPE_VIDEO }
            .flatMap { group -> (0 until group.length).filter(group::isTrackSelected).map { group.getTrackFormat(it).height } }.toSet()
        // The stream's video in 720p and 360p (its 1080p is HEVC, which this device can't decode): the controls offer the choice,
        // the track selector may take either.
        control(app.getString(CopyR.string.player_resolutions), view)
        val offered = view.lfvpControlView.state!!.availableResolutions
        assertEquals(listOf(720, 360), offered.map { it.height }.sortedDescending())
        assertNull(view.lfvpControlView.state!!.selectedResolution)
        assertEquals(setOf(720, 360), playing())

        view.onResolutionSelected(offered.first { it.height == 360 })
        assertEquals(360, player.selectedResolution?.height)
        assertEquals(360, view.lfvpControlView.state!!.selectedResolution?.height)
        backend.awaitMain { playing().takeIf { it == setOf(360) } }

        view.onResolutionSelected(null)
        backend.awaitMain { playing().takeIf { it == setOf(720, 360) } }
    }
}
