/*
 * Checks that the player library was set up by the app's own start-up, which has already run when
 * the test reads the application, and then that the two start-up actions react when they are run
 * again by hand after a preference change. Both tests read and write process-wide state: Popcorn's
 * download manager and cast senders, the static compatibility flag, the ExoPlayer manager and the
 * graph's shared preferences. The @After step puts the one flag the tests change back to its
 * default.
 */
package be.pellatix.vtmgo

import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.cast.PopcornLfvpCastSender
import be.pellatix.lfvp.common.presentation.startupaction.ApplyDownloadSettingsAction
import be.pellatix.lfvp.common.presentation.startupaction.PopcornCastStartupAction
import be.pellatix.vtmgo.di.sharedPrefManager
import net.pellatix.popcorn.Popcorn
import net.pellatix.popcorn.player.exoplayer.download.ExoPlayerDownloadManager
import net.pellatix.popcorn.player.featureflags.CompatibilityMode
import net.pellatix.popcorn.player.featureflags.PopcornFeatureFlags
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's own player start-up steps (VtmGoPopcornInitializer) once the app has started: the player library gets the
 * app's download manager with the download setting and the cast sender; the kept compatibility mode applies.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerStartTest {
    /**
     * The typed lookup only works because Robolectric started TestVtmGoApplication for this test,
     * so the start-up steps the first assertions rely on have already run.
     */
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder

    @After
    fun resetCompatibilityMode() {
        // The second test leaves FORCE_L3 in a static flag; setting it back to NONE keeps the next
        // test from starting with it.
        PopcornFeatureFlags.compatibilityMode = CompatibilityMode.NONE
    }

    @Test
    fun theStartHandsThePlayerLibraryTheAppsDownloadsAndCastSender() {
        // An identity check: the manager the factory hands out must be the very object Popcorn
        // holds, not an equal copy.
        assertSame(graph.downloadFeatureModuleFactory.createLfvpDownloadManager().downloadManager, Popcorn.downloadManager)
        // Downloads wait for Wi-Fi until the setting is turned off.
        assertTrue(ExoPlayerDownloadManager.getManager(app).requirements.isUnmeteredNetworkRequired)
        assertTrue(Popcorn.castSenders.any { it is PopcornLfvpCastSender })

        // commit() writes synchronously, so the action on the next line already reads false.
        graph.sharedPrefs.edit().putBoolean("DOWNLOADS_ON_WIFI_ONLY", false).commit()
        // The action is run again instead of restarting the app; it changes the requirements of
        // the process's single ExoPlayer manager, which the next line reads back through
        // getManager(app).
        ApplyDownloadSettingsAction(graph.downloadFeatureModuleFactory.createLfvpDownloadManager(), graph.sharedPrefs).onPopcornInitialized(Popcorn)
        assertFalse(ExoPlayerDownloadManager.getManager(app).requirements.isUnmeteredNetworkRequired)
    }

    @Test
    fun theKeptCompatibilityModeAppliesAndAnUnknownOneIsRefused() {
        // "FORCE_L3" is the name of a CompatibilityMode constant, and the action turns the kept
        // string into that constant.
        graph.sharedPrefManager.prefs.edit().putString("COMPATIBILITY_MODE", "FORCE_L3").commit()
        PopcornCastStartupAction(graph.sharedPrefManager).onPopcornInitialized(Popcorn)
        assertEquals(CompatibilityMode.FORCE_L3, PopcornFeatureFlags.compatibilityMode)

        graph.sharedPrefManager.prefs.edit().putString("COMPATIBILITY_MODE", "NO_SUCH_MODE").commit()
        // runCatching keeps the test going so the flag can still be checked after the refusal.
        val refused = runCatching { PopcornCastStartupAction(graph.sharedPrefManager).onPopcornInitialized(Popcorn) }
        // An unknown name throws NoSuchElementException instead of falling back to some default
        // mode.
        assertTrue(refused.exceptionOrNull() is NoSuchElementException)
        // The failed lookup leaves the flag as the first run set it.
        assertEquals(CompatibilityMode.FORCE_L3, PopcornFeatureFlags.compatibilityMode)
    }
}
