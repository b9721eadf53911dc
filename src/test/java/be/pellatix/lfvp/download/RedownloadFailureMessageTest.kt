/*
 * Checks RedownloadFailureMessageProvider against a VtmGoDownloadResourceProvider built on
 * Robolectric's application resources. One test covers the message chosen for several LfvpError
 * cases, the other the single empty-list section built for each connection mode.
 */
package be.pellatix.lfvp.download

import android.app.Application
import be.pellatix.lfvp.download.domain.RedownloadFailureMessageProvider
import be.pellatix.lfvp.download.presentation.DownloadConnectionMode
import be.pellatix.lfvp.download.presentation.DownloadSection
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.vtmgo.features.download.VtmGoDownloadResourceProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Which message a failed redownload shows, and the empty downloads list per connection mode. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RedownloadFailureMessageTest {
    /**
     * The provider under test and the expected values read the same resources, so the
     * generic-error and subtitle assertions follow whatever text those resources hold.
     */
    private val resources = VtmGoDownloadResourceProvider(RuntimeEnvironment.getApplication().resources)
    private val provider = RedownloadFailureMessageProvider(resources)

    @Test
    fun clientErrorsAndRefusalsSayUnavailableOthersAreGeneric() {
        val unavailable = "Download unavailable"
        // A 451 status, an unauthorized error and a kids not-found error must all give the same
        // unavailable text, which is compared as a literal and not read from the resources.
        assertEquals(unavailable, provider.provideFailureMessage(LfvpError.GenericHttp("u", null, null, 451)))
        assertEquals(unavailable, provider.provideFailureMessage(LfvpError.Unauthorized("u", null)))
        assertEquals(unavailable, provider.provideFailureMessage(LfvpError.NotFound.Kids("kids", null)))
        // A 503 status and a missing network both fall back to the generic error text.
        assertEquals(resources.provideGenericError(), provider.provideFailureMessage(LfvpError.GenericHttp("u", null, null, 503)))
        assertEquals(resources.provideGenericError(), provider.provideFailureMessage(LfvpError.NoNetwork))
    }

    @Test
    fun emptyListOffersTheButtonOnlyOnline() {
        // single() fails unless the list holds exactly one section, and the cast fails unless that
        // section is NoDownloads.
        val online = provider.makeEmptyDownloadSections(DownloadConnectionMode.Online).single() as DownloadSection.NoDownloads
        val offline = provider.makeEmptyDownloadSections(DownloadConnectionMode.Offline).single() as DownloadSection.NoDownloads
        assertEquals(true to resources.emptySubtitleOnline, online.showButton to online.subtitle)
        assertEquals(false to resources.emptySubtitleOffline, offline.showButton to offline.subtitle)
    }
}
