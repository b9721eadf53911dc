/*
 * Robolectric tests for DefaultStorefrontRepo against SignedInBackend, with no UI. The repository
 * gets the backend's StorefrontApi and a configuration lambda with fixed values. The tests call
 * its fetch methods with runBlocking and check the Either results. A UserDataApi built from the
 * same Retrofit instance changes my list directly on the backend, so later reads through the
 * repository show those changes.
 */
package be.pellatix.lfvp.storefront

import android.app.Application
import arrow.core.Either
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.navigation.domain.NavigationTarget
import be.pellatix.lfvp.storefront.api.StorefrontConfigProvider
import be.pellatix.lfvp.storefront.domain.DefaultStorefrontRepo
import be.pellatix.lfvp.storefront.domain.StorefrontError
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.domain.SwimlaneItemClickHandler
import be.pellatix.lfvp.storefront.network.StorefrontApi
import be.pellatix.lfvp.userdata.api.UserDataApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home storefront, a swimlane's detail and my list, from the backend stand-in through the storefront repository. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StorefrontHomeTest {
    private val backend = SignedInBackend()
    private val userData = backend.retrofit.create(UserDataApi::class.java)
    /**
     * The configuration lambda always returns Right: 40 items per row, landscape images and a
     * show-all threshold of 2. The threshold reappears unchanged on the page in
     * homeShowsEveryKindOfRow.
     */
    private val repo = DefaultStorefrontRepo(
        backend.retrofit.create(StorefrontApi::class.java),
        { Either.Right(StorefrontConfigProvider.Config(itemsPerSwimlane = 40, imageOrientation = "LANDSCAPE", showAllThreshold = 2)) },
    )

    @After
    fun tearDown() = backend.stop()

    /**
     * Each call fetches main with forceRefresh = true. The my list test calls this after changing
     * the list and expects to see the change.
     */
    private fun home() = runBlocking { repo.fetchStorefront("main", forceRefresh = true) }.value()

    @Test
    fun homeShowsEveryKindOfRow() {
        val result = home()
        assertEquals(emptyList<String>(), result.errors)
        val rows = result.storefrontPage.swimlanes
        // The expected row kinds are given by class simple name, in backend order. Default occurs
        // twice: the second is the portrait movies row.
        assertEquals(
            listOf("TopBanner", "Default", "Top10", "MarketingBillboard", "Springboard", "TvGuide", "Default", "MyList", "ContinueWatching", "Live"),
            rows.map { it::class.simpleName },
        )
        // rows[1] is row-new, the same row whose detail swimlaneDetailGridOfALandscapeRow fetches.
        val new = rows[1] as Swimlane.Default
        assertEquals(Swimlane.Default.Orientation.LANDSCAPE, new.orientation)
        assertEquals(listOf("p-harbour", "m-northwind", "p-kitchen"), new.teasers.map { it.detailId })
        assertEquals("stand-in", new.metaData.provider)
        assertEquals("main", new.metaData.requestId)
        // These indices follow the list above: 3 is the billboard, 4 the springboard, 5 the TV
        // guide and 9 live.
        assertEquals(NavigationTarget.Collection("col-crime"), (rows[3] as Swimlane.MarketingBillboard).callToActionTarget)
        assertEquals(NavigationTarget.Storefront("kids"), (rows[4] as Swimlane.Springboard).tiles.single().target)
        assertEquals(2, (rows[5] as Swimlane.TvGuide).channels.size)
        assertEquals(listOf("ch-one", "ch-two"), (rows[9] as Swimlane.Live).content.map { it.channelId })
        assertEquals(2, result.storefrontPage.showAllThreshold)
    }

    @Test
    fun topBannerTeaserOpensItsDetailPage() {
        // The top banner is the first row, and its teaser maps to a detail page for p-harbour with
        // a null second argument.
        val topBanner = home().storefrontPage.swimlanes.first() as Swimlane.TopBanner
        assertEquals(
            SwimlaneItemClickHandler.Action.GoToDetailPage("p-harbour", null),
            SwimlaneItemClickHandler().mapToClickAction(topBanner.teaser),
        )
    }

    @Test
    fun myListAddAndRemoveShowOnHomeAndInMyList() = runBlocking {
        // My list starts empty because each test has a fresh backend.
        assertTrue(repo.fetchMyList().value().teasers.isEmpty())
        assertTrue(userData.addToMyList("VTM_GO", "m-lastferry").isSuccessful)
        assertTrue(userData.addToMyList("VTM_GO", "p-kitchen").isSuccessful)
        // The newest addition comes first: p-kitchen was added after m-lastferry. The home page's
        // MyList row shows the same order.
        assertEquals(listOf("p-kitchen", "m-lastferry"), repo.fetchMyList().value().teasers.map { it.detailId })
        assertEquals(listOf("p-kitchen", "m-lastferry"), home().storefrontPage.swimlanes.filterIsInstance<Swimlane.MyList>().single().teasers.map { it.detailId })

        // After the delete, only the earlier title is left.
        assertTrue(userData.deleteFromMyList("VTM_GO", "p-kitchen").isSuccessful)
        assertEquals(listOf("m-lastferry"), repo.fetchMyList().value().teasers.map { it.detailId })
    }

    @Test
    fun swimlaneDetailGridOfALandscapeRow() = runBlocking {
        val detail = repo.fetchSwimlaneDetail("main", "row-new").value()
        assertEquals("New on the app", detail.title)
        assertEquals(listOf("p-harbour", "m-northwind", "p-kitchen"), detail.teasers.map { it.detailId })
        assertEquals("row-new", detail.metaData.listId)
    }

    @Test
    fun portraitRowHasNoDetailAndUnknownRowIsNotFound() = runBlocking {
        // The detail of a portrait row is a Left Parsing error that carries this exact message. An
        // unknown row id gives a Left Lfvp error whose inner error is NotFound.Generic.
        assertEquals(
            Either.Left(StorefrontError.Parsing("Swimlane orientation 'PORTRAIT' detected for a swimlane detail")),
            repo.fetchSwimlaneDetail("main", "row-movies"),
        )
        val error = repo.fetchSwimlaneDetail("main", "row-none").leftOrNull()
        assertTrue("$error", error is StorefrontError.Lfvp && error.lfvpError is LfvpError.NotFound.Generic)
    }
}
