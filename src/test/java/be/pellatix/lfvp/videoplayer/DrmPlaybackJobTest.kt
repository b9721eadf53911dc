package be.pellatix.lfvp.videoplayer

import android.media.MediaCodecInfo
import android.media.MediaFormat
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.allViews
import androidx.fragment.app.FragmentManager
import androidx.media3.common.MimeTypes
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideo
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.videoplayer.presentation.LfvpVideoPlayerFragment
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.WidevineMediaDrm
import be.pellatix.vtmgo.copy.R as CopyR
import be.pellatix.vtmgo.common.domain.player.PlayableAsset
import be.pellatix.vtmgo.di.vtmGoNavigator
import be.pellatix.vtmgo.startMainActivity
import net.pellatix.popcorn.PlaybackBackend
import net.pellatix.popcorn.R
import net.pellatix.popcorn.exception.Code
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodecList

/**
 * A protected video from the app's start: a play action opens the player screen on an asset whose play configuration
 * carries a DRMtoday Widevine licence and whose protected stream the backend stand-in describes. Media3's DRM session asks for the licence
 * through the stream's DrmTodayDrmProvider (DrmTodayWidevineDrmCallback, with the DRMtoday token), the licence stand-in
 * refuses it, and the player screen shows the app's DRM error, which offers no retry.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineMediaDrm::class])
class DrmPlaybackJobTest {
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val backend = PlaybackBackend(app.backend)

    @After
    fun clearDecoders() = MediaCodecUtil.clearDecoderInfoCache()

    private fun FragmentManager.player(): LfvpVideoPlayerFragment? =
        fragments.firstNotNullOfOrNull { it as? LfvpVideoPlayerFragment ?: it.childFragmentManager.player() }

    private fun LfvpVideoPlayerFragment.texts(): List<String> = buildList {
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { add(it.text) }
            node.children.forEach(::walk)
        }
        requireView().allViews.filterIsInstance<ViewRootForTest>().forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    @Test
    fun theRefusedLicenceOfAProtectedVideoShowsTheAppsDrmErrorWithoutRetry() {
        // The device decodes the stream's AVC video, so the player selects its protected tracks.
        MediaCodecUtil.clearDecoderInfoCache()
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName("test.avc.decoder").setIsEncoder(false).setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(MediaFormat.createVideoFormat(MimeTypes.VIDEO_H264, 1920, 1080))
                    .setProfileLevels(arrayOf(MediaCodecInfo.CodecProfileLevel().apply { profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh; level = MediaCodecInfo.CodecProfileLevel.AVCLevel41 }))
                    .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible)).build(),
            ).build(),
        )
        app.signIn()
        app.vtmGoDepGraphBuilder.sharedPrefs.edit().putLong("pref_profile_timestamp", System.currentTimeMillis()).commit()
        val (controller, host) = startMainActivity { it.startsWith("store_front") }

        // The play action, as the details page's play button asks the app's navigator.
        app.vtmGoDepGraphBuilder.vtmGoNavigator().navigateToPlayer(host.navController as NavHostController, PlayableAsset("e-harbour-2-1"), false)
        val fragment = backend.awaitMain { controller.get().supportFragmentManager.player()?.takeIf { it.isResumed } }
        val view = fragment.requireView().allViews.filterIsInstance<LfvpPopcornVideoPlayerView>().single()

        val error = backend.awaitMain(stepMs = 100) { view.error }
        assertEquals(Code.Drm.LicenseRequestFailed, error.exception.code)
        // The licence request reached the licence stand-in with the DRMtoday token of the play configuration, and was refused.
        val refused = generateSequence<Throwable>(error.exception) { it.cause }.filterIsInstance<HttpDataSource.InvalidResponseCodeException>().first()
        assertEquals(403, refused.responseCode)
        assertEquals("/drm/licence", refused.dataSpec.uri.path)
        assertEquals((view.lfvpVideo as LfvpVideo.Online).playable.playerToken, refused.dataSpec.httpRequestHeaders["x-dt-auth-token"])

        val shown = backend.awaitMain { fragment.texts().takeIf { texts -> texts.any { it.startsWith(app.getString(R.string.popcorn_error_drm)) } } }
        assertFalse(error.canRetry)
        assertTrue(shown.toString(), app.getString(CopyR.string.try_again) !in shown)
        controller.pause().stop().destroy()
    }
}
