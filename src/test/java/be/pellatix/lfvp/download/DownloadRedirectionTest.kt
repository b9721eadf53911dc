package be.pellatix.lfvp.download

import android.app.Application
import android.content.Context
import android.os.Looper
import arrow.core.Either
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.download.domain.DownloadRedirectionError
import be.pellatix.lfvp.download.domain.DownloadRedirectionInteractor
import be.pellatix.lfvp.download.network.DownloadsEligibilityApi
import be.pellatix.lfvp.download.network.DownloadsEligibilityRepository
import be.pellatix.lfvp.download.network.DownloadsEligibilityResponse
import be.pellatix.lfvp.download.network.toDownloadsEligibility
import be.pellatix.lfvp.download.presentation.DownloadRedirectionViewModel
import be.pellatix.lfvp.download.presentation.downloadRedirectionProvider
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.lfvp.network.HttpClientBuilder
import be.pellatix.lfvp.network.interceptor.DefaultHeaderInterceptor
import be.pellatix.stubs.backend.BackendStandIn
import be.pellatix.vtmgo.SERVER_ENV_HOST_KEY
import be.pellatix.vtmgo.lfvpApiUrl
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Where the downloads entry leads: login, the downloads list or the upsell, by the backend's eligibility; its error paths. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadRedirectionTest {
    private val standIn = BackendStandIn().start()
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("auth", Context.MODE_PRIVATE)
    private val authentication = DefaultAuthenticationRepository(prefs)
    private val interactor = run {
        val server = RuntimeEnvironment.getApplication().getSharedPreferences("server", Context.MODE_PRIVATE)
        // commit writes synchronously, so the local host and port are stored before lfvpApiUrl
        // reads them through ServerEnvRepo a few lines below.
        server.edit().putString("server_env", "LocalHost").putString(SERVER_ENV_HOST_KEY, standIn.hostAndPort).commit()
        val auth = object : DefaultHeaderInterceptor.HeaderProvider {
            // The auth store is read on every request, not once, so a sign-in made after the
            // interactor is built still changes the header. With no stored data the provider
            // returns null.
            override fun provideHeader(request: Request) = authentication.dataStore.loadAuthData()?.let { "lfvp-auth" to it.lfvpToken }
        }
        val retrofit = Retrofit.Builder().baseUrl(lfvpApiUrl(ServerEnvRepo(server)))
            .client(HttpClientBuilder.createInstance(listOf(DefaultHeaderInterceptor(listOf(auth)))))
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build())).build()
        // The interactor and the header provider share the one authentication repository, so
        // signIn changes what the interactor sees and what the backend receives at the same time.
        DownloadRedirectionInteractor(authentication, DownloadsEligibilityRepository(retrofit.create(DownloadsEligibilityApi::class.java)))
    }

    @After
    fun tearDown() = standIn.stop()

    private fun signIn(token: String) =
        authentication.dataStore.storeAuthData(AuthData(token, Long.MAX_VALUE, UserInfo(null, null, -1L, UserInfo.Gender.UNDEFINED)))

    @Test
    fun signedOutGoesToLoginThenDownloadsThenUpsellWhenAllDownloadsAreUsed() {
        val viewModel = DownloadRedirectionViewModel(downloadRedirectionProvider(interactor))
        // The view model works on the main looper: collect there and let the looper run until the event arrives.
        fun event(): DownloadRedirectionViewModel.Event {
            // The collection starts on the main dispatcher, which under Robolectric only runs when
            // the main looper is idled; the loop below does that idling.
            val event = MainScope().async { viewModel.event.first() }
            // The deadline is 10 seconds from now; each pass idles the looper and sleeps 5 ms
            // until the deferred completes.
            val until = System.currentTimeMillis() + 10_000
            while (!event.isCompleted && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
            // If the deadline passed without an event, withTimeout(1) makes the await throw at
            // once instead of blocking the test.
            return runBlocking { withTimeout(1) { event.await() } }
        }
        // Nothing is stored in the auth prefs yet, so the first event must send the user to the
        // login persuasion.
        assertEquals(DownloadRedirectionViewModel.Event.GoToLoginPersuasion, event())

        val account = standIn.state.testAccount.id
        signIn(standIn.state.issueLfvpToken(account).first)
        assertEquals(DownloadRedirectionViewModel.Event.GoToDownloads, event())

        // With these three assets recorded as the account's downloads, the next event has to be an
        // upsell whose needed products are exactly ["Plus"].
        standIn.state.downloads[account] = mutableSetOf("e-harbour-1-1", "e-harbour-1-2", "m-northwind")
        val upsell = (event() as DownloadRedirectionViewModel.Event.GoToUpsell).upsell
        assertEquals(listOf("Plus"), upsell.neededProducts.map { it.name })
    }

    @Test
    fun refusedTokenIsARemoteError() = runBlocking {
        signIn("not-an-issued-token")
        // The cast to Either.Left throws if the result is a Right, which fails the test.
        val error = (interactor.provideRedirectionResult() as Either.Left).value
        assertTrue("$error", (error as DownloadRedirectionError.Remote).error is LfvpError.Unauthorized)
    }

    @Test
    fun refusalWithoutUpsellIsAParsingError() {
        // This checks the mapping alone, with no network: a refusal (false) that comes without an
        // upsell cannot become an eligibility and maps to Parsing.
        assertEquals(Either.Left(DownloadRedirectionError.Parsing), DownloadsEligibilityResponse(false, null).toDownloadsEligibility())
    }
}
