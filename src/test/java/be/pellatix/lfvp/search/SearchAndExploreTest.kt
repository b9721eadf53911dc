package be.pellatix.lfvp.search

import android.app.Application
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.explore.api.ExploreApi
import be.pellatix.lfvp.explore.domain.model.ExploreRow
import be.pellatix.lfvp.explore.repo.DefaultExploreRepository
import be.pellatix.lfvp.search.api.SearchApi
import be.pellatix.lfvp.search.repo.DefaultSearchRepository
import be.pellatix.lfvp.storefront.SignedInBackend
import be.pellatix.lfvp.storefront.value
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A search query and the explore page, from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchAndExploreTest {
    private val backend = SignedInBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun queryGivesResultsPerSection() = runBlocking {
        val search = DefaultSearchRepository(backend.retrofit.create(SearchApi::class.java), PlatformConfig())
        val data = search.search("the").value()
        assertEquals("the", data.query)
        assertEquals(listOf("Movies"), data.results.map { it.title })
        assertEquals(listOf("m-northwind", "m-lastferry"), data.results.single().teasers.map { it.detailId })
        assertEquals(listOf("p-kitchen"), search.search("kitchen").value().results.single().teasers.map { it.detailId })
        val none = search.search("zzz").value()
        assertEquals(emptyList<Any>(), none.results)
        assertEquals("No results for 'zzz'", none.userMessage)
    }

    @Test
    fun exploreShowsCollectionsAndGenres() = runBlocking {
        val page = DefaultExploreRepository(backend.retrofit.create(ExploreApi::class.java), PlatformConfig()).fetchExploreContents(false).value()
        val collections = page.rows.first() as ExploreRow.CollectionRow
        assertEquals(listOf("col-crime", "col-family"), collections.items.map { it.id })
        assertEquals(listOf("Programs", "Movies"), page.rows.drop(1).map { it.title })
    }
}
