/*
 * Builds the download error pipeline by hand. It uses a resource provider over a Robolectric
 * activity, an ErrorDataHandler whose show callback records each screen, and a mapper built from
 * three detailed mappers and one simple mapper. show sends one DownloadError through
 * DownloadsErrorNavigator and returns the single recorded screen. The tests read its title and
 * decode each button's tag back into a DownloadErrorAction, using the same Moshi adapter the
 * mappers encode with.
 */
package be.pellatix.lfvp.download

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.preference.PreferenceManager
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.common.domain.createMoshiInstance
import be.pellatix.lfvp.download.domain.DownloadError
import be.pellatix.lfvp.download.domain.DownloadErrorAction
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.errorhandling.presentation.ErrorDataHandler
import be.pellatix.lfvp.features.details.DetailedDownloadErrorViewDataMapper
import be.pellatix.lfvp.features.details.DownloadErrorToErrorViewDataMapper
import be.pellatix.lfvp.features.details.SimpleDownloadErrorViewDataMapper
import be.pellatix.lfvp.features.downloads.DownloadsErrorNavigator
import be.pellatix.lfvp.features.profile.ProfileAuthenticationManager
import be.pellatix.vtmgo.features.details.VtmGoErrorResourceProvider
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The error screens a failed download leads to, and what their buttons send back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadsErrorScreenTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val resources = VtmGoErrorResourceProvider(activity)
    /**
     * This list fills from the handler's callback. show takes its single element, so a test that
     * calls show twice must clear it in between.
     */
    private val shown = mutableListOf<ErrorViewData>()

    @Suppress("UNCHECKED_CAST")
    private val adapter = createMoshiInstance().adapter(DownloadErrorAction::class.java) as JsonAdapter<Any>

    private fun show(downloadId: String?, error: DownloadError): ErrorViewData = runBlocking {
        val auth = ProfileAuthenticationManager(DefaultAuthenticationRepository(PreferenceManager.getDefaultSharedPreferences(activity)))
        // Of the callbacks, only the second does anything here: it records each ErrorViewData the
        // handler shows.
        val handler = ErrorDataHandler(resources, auth, { false }, { _, data -> shown += data }, { _, _ -> })
        val mapper = DownloadErrorToErrorViewDataMapper(
            DetailedDownloadErrorViewDataMapper(resources, adapter, auth, 2),
            DetailedDownloadErrorViewDataMapper(resources, adapter, auth, 4),
            DetailedDownloadErrorViewDataMapper(resources, adapter, auth, 3),
            SimpleDownloadErrorViewDataMapper(resources, adapter, auth, 2),
        )
        // A fresh NavHostController with no graph is passed in; the screen is observed through the
        // recording callback, not through navigation.
        DownloadsErrorNavigator(handler, mapper).navigateToError(activity, NavHostController(activity), downloadId, error, "downloads_tag")
        // single() throws if no screen or more than one screen was shown, which fails the test.
        shown.single()
    }

    @Test
    fun `a full storage offers to retry or cancel that download`() {
        val data = show("d1", DownloadError.InsufficientSpaceRemaining)

        assertEquals(resources.insufficientStorageDownloadsTitle, data.title)
        // Each button's tag decodes back into an action, and both the retry action and the delete
        // action carry the download id "d1".
        assertEquals(listOf(DownloadErrorAction.Retry("d1"), DownloadErrorAction.Delete("d1")), data.buttons.map { adapter.fromJson(it.tag) })
    }

    @Test
    fun `the account's download limit offers delete and close`() {
        val data = show("d1", DownloadError.MaxAmountDownloadsAccount(5))

        val actions = data.buttons.map { adapter.fromJson(it.tag) }
        assertEquals(DownloadErrorAction.Delete("d1"), actions[0])
        assertTrue(actions[1] is DownloadErrorAction.Close)
    }

    @Test
    fun `without a download id the error falls back to the generic error screen`() {
        // The error here has no download id; its screen is compared with the screen for a generic
        // Remote error that has an id.
        val data = show(null, DownloadError.Unknown)
        // Cleared so that the next show call finds exactly one recorded screen.
        shown.clear()
        val generic = show("d1", DownloadError.Remote(LfvpError.Generic("failed")))

        assertEquals(generic.title, data.title)
        // The tag on the fallback screen is the one passed to navigateToError.
        assertEquals("downloads_tag", data.tag)
    }
}
