/*
 * Reads details-page data through the app's DetailsRepository and Retrofit APIs from a local
 * backend started by BackendStandIn, whose catalogue ids the tests name. The Retrofit instance
 * points at that backend through the same server-env prefs the app reads. Its Moshi instance
 * registers the polymorphic response adapters before the reflective Kotlin factory, and its OkHttp
 * client adds an "lfvp-auth" header from the mutable token. Tests cover a program with seasons, a
 * season fetched on its own, my list, movies with and without download, and two failures. An
 * unknown id comes back as a Remote NotFound error and a missing token as Remote Unauthorized,
 * both as Either.Left.
 */
package be.pellatix.lfvp.details

import android.app.Application
import android.content.Context
import arrow.core.Either
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.details.domain.Button
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.interactors.FetchProgramSeasonInteractor
import be.pellatix.lfvp.details.network.ButtonResponse
import be.pellatix.lfvp.details.network.DetailsApi
import be.pellatix.lfvp.details.network.DetailsRepository
import be.pellatix.lfvp.storefront.network.OverlayResponse
import be.pellatix.lfvp.details.network.mapper.detailsResponseToDetailsMapper
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.marketingmodels.api.MarketingOverlayResponse
import be.pellatix.lfvp.marketingmodels.api.MarketingTargetResponse
import be.pellatix.lfvp.navigation.domain.navigationTargetMapper
import be.pellatix.lfvp.navigation.network.NavigationTargetResponse
import be.pellatix.lfvp.network.HttpClientBuilder
import be.pellatix.lfvp.network.interceptor.DefaultHeaderInterceptor
import be.pellatix.lfvp.userdata.api.UserDataApi
import be.pellatix.stubs.backend.BackendStandIn
import be.pellatix.vtmgo.SERVER_ENV_HOST_KEY
import be.pellatix.vtmgo.lfvpApiUrl
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.Date

/** The details page's data: program and movie details, season choice, my list and the error paths, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DetailsDataTest {
    /**
     * A new backend per test instance, stopped in tearDown.
     */
    private val standIn = BackendStandIn().start()
    /**
     * Issued for the test account at construction. It is a var so a test can clear it.
     */
    private var token: String? = standIn.state.issueLfvpToken(standIn.state.testAccount.id).first
    private val retrofit: Retrofit = run {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("server", Context.MODE_PRIVATE)
        // commit stores the host synchronously, before lfvpApiUrl reads it two lines below.
        prefs.edit().putString("server_env", "LocalHost").putString(SERVER_ENV_HOST_KEY, standIn.hostAndPort).commit()
        val auth = object : DefaultHeaderInterceptor.HeaderProvider {
            // Gives null instead of a header pair once token is null, and the last test expects
            // the backend to answer that with Unauthorized.
            override fun provideHeader(request: Request) = token?.let { "lfvp-auth" to it }
        }
        // Moshi tries adapters in the order they were added, so the explicit polymorphic adapters
        // win over KotlinJsonAdapterFactory, which comes last as the fallback.
        val moshi = Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            .add(NavigationTargetResponse.polymorphicAdapter).add(OverlayResponse.polymorphicAdapter)
            .add(ButtonResponse.buttonResponsePolymorphicAdapter).add(MarketingOverlayResponse.polymorphicAdapter)
            .add(MarketingTargetResponse.factory).add(KotlinJsonAdapterFactory()).build()
        Retrofit.Builder().baseUrl(lfvpApiUrl(ServerEnvRepo(prefs)))
            .client(HttpClientBuilder.createInstance(listOf(DefaultHeaderInterceptor(listOf(auth)))))
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
    }
    /**
     * Shares the Retrofit instance, so its requests carry the same token header.
     */
    private val repository = DetailsRepository(detailsResponseToDetailsMapper(navigationTargetMapper()), retrofit.create(DetailsApi::class.java))

    @After
    fun tearDown() = standIn.stop()

    @Test
    fun programDetailsWithSeasonChoiceAndMyList() = runBlocking {
        // A null season means no season is asked for. The backend's default selected season is
        // then season 1, with its two episodes.
        val program = repository.getDetailsFromNetwork("VTM_GO", "p-harbour", null).getOrNull()!!
        assertEquals("Harbour Lights", program.name)
        assertEquals(listOf(1, 2), program.seasonIndices)
        assertEquals(listOf("e-harbour-1-1", "e-harbour-1-2"), program.selectedSeason!!.episodes.map { it.id })
        assertEquals(Button.Play("Play", Button.Icon.PLAY), program.primaryButton)
        assertEquals(listOf("p-kitchen"), program.moreLikeThis!!.items.map { it.detailId })
        assertTrue(program.shareUrl!!.endsWith("/share/p-harbour"))

        // Season 2 is fetched on its own through the interactor, which reads from the same
        // repository.
        val second = FetchProgramSeasonInteractor(repository).getProgramSeason("VTM_GO", "p-harbour", 2).getOrNull()!!
        assertEquals(2, second.index)
        assertEquals(listOf("e-harbour-2-1"), second.episodes.map { it.id })

        // Adding to my list goes through UserDataApi on the same client. The next details fetch
        // reflects it, so the backend keeps that state within the test.
        assertTrue(retrofit.create(UserDataApi::class.java).addToMyList("VTM_GO", "p-harbour").isSuccessful)
        assertTrue(repository.getDetailsFromNetwork("VTM_GO", "p-harbour", 2).getOrNull()!!.addedToMyList)
    }

    @Test
    fun movieDetails() = runBlocking {
        val movie = repository.getDetailsFromNetwork("VTM_GO", "m-northwind", null).getOrNull()!!
        // 5940 seconds is 99 minutes.
        assertEquals(5940, movie.durationSeconds)
        assertTrue(movie.downloadAllowed)
        // A movie has no season, so selectedSeason is null.
        assertEquals(null, movie.selectedSeason)
        assertFalse(repository.getDetailsFromNetwork("VTM_GO", "m-lastferry", null).getOrNull()!!.downloadAllowed)
    }

    @Test
    fun unknownTitleAndMissingTokenAreRemoteErrors() = runBlocking {
        val missing = repository.getDetailsFromNetwork("VTM_GO", "p-nowhere", null)
        // The result is the assertion message, and a Right or another error type fails on the
        // cast.
        assertTrue("$missing", ((missing as Either.Left).value as DetailError.Remote).lfvpError is LfvpError.NotFound.Generic)
        // Clearing the token drops the auth header for all later requests in this test.
        token = null
        val refused = repository.getDetailsFromNetwork("VTM_GO", "p-harbour", null)
        assertTrue("$refused", ((refused as Either.Left).value as DetailError.Remote).lfvpError is LfvpError.Unauthorized)
    }
}
