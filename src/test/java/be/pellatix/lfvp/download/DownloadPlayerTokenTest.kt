/*
 * Signs the backend's test account in by storing a token that the backend issued into the graph's
 * auth store. It then asks the download player token port for a known asset and an unknown one,
 * and checks the token it gets back for the first and the error it gets back for the second.
 */
package be.pellatix.lfvp.download

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.di.downloadPlayerTokenPort
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The player token a download (and a redownload) is made with: the play API's token for that asset, or its error. */
@RunWith(AndroidJUnit4::class)
class DownloadPlayerTokenTest {
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder

    @Test
    fun theTokenGrantsThatAssetAndAnUnknownAssetIsNotFound() = runBlocking {
        val state = app.backend.state
        // The token is the first element of the pair that issueLfvpToken returns, so every request
        // the port makes carries a token that the same backend state issued and can recognise.
        graph.authManager.dataStore.storeAuthData(
            AuthData(state.issueLfvpToken(state.testAccount.id).first, Long.MAX_VALUE, UserInfo(null, null, -1L, UserInfo.Gender.UNDEFINED)),
        )

        // getOrNull keeps only the right side of the Either and leftOrNull only the left, so a
        // fetch that ends on the wrong side yields null here and fails the assertions below.
        val token = graph.downloadPlayerTokenPort().fetchDownloadPlayerToken("m-northwind").getOrNull()
        val unknown = graph.downloadPlayerTokenPort().fetchDownloadPlayerToken("m-nowhere").leftOrNull()

        assertEquals("m-northwind", state.titleOfPlayerToken(token))
        assertTrue("$unknown", unknown is LfvpError.NotFound)
    }
}
