package be.pellatix.lfvp.collection

import android.app.Application
import be.pellatix.lfvp.collection.domain.CollectionError
import be.pellatix.lfvp.collection.network.CollectionApi
import be.pellatix.lfvp.collection.repo.DefaultCollectionRepository
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.storefront.SignedInBackend
import be.pellatix.lfvp.storefront.value
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A collection page from the backend stand-in; the page is kept for its clicks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CollectionPageTest {
    private val backend = SignedInBackend()
    private val repo = DefaultCollectionRepository(backend.retrofit.create(CollectionApi::class.java), PlatformConfig())

    @After
    fun tearDown() = backend.stop()

    @Test
    fun collectionPageHoldsItsTeasers() = runBlocking {
        val collection = repo.fetchCollection("col-crime").value()
        assertEquals("Crime at sea", collection.title)
        assertEquals(listOf("p-harbour", "m-lastferry"), collection.teasers.map { it.detailId })
        assertEquals(collection, repo.cachedCollection)

        val error = repo.fetchCollection("col-none").leftOrNull()
        assertTrue("$error", error is CollectionError.Remote && error.error is LfvpError.NotFound.Generic)
        assertEquals(collection, repo.cachedCollection)
    }
}
