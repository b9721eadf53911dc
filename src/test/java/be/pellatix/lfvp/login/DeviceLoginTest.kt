/*
 * Runs the device-code login against the test backend's sign-in endpoints. A data source built
 * from the login HTTP client factory fetches a device code, and the check interactor polls it. A
 * QR login view model reports a failure when the code cannot be fetched. A last test feeds 400
 * responses whose JSON body carries an OAuth error field to the error parser and checks what each
 * one becomes. The backend is stopped after each test.
 */
package be.pellatix.lfvp.login

import android.app.Application
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.lfvp.components.login.DefaultLoginDeviceOidcHttpClientFactory
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.login.data.DeviceTokenDataSource
import be.pellatix.lfvp.login.domain.CheckDeviceCodeInteractor
import be.pellatix.lfvp.login.domain.CheckDeviceTokenResult
import be.pellatix.lfvp.login.domain.DeviceTokenErrorParser
import android.os.Looper
import be.pellatix.lfvp.login.domain.LoginError
import be.pellatix.lfvp.login.presentation.qr.QrLoginAction
import be.pellatix.lfvp.login.presentation.qr.QrLoginViewModel
import be.pellatix.lfvp.login.presentation.qr.QrLoginViewState
import be.pellatix.lfvp.login.presentation.qr.QrLoginViewStateMaker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.robolectric.Shadows.shadowOf
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response

/**
 * The TV device login's rules against the sign-in stand-in: a polled code gives the provider's tokens once, an unknown
 * code fails, a code whose time is up times out without a poll; a code that can't be fetched shows the QR failure; the
 * token endpoint's OAuth answers are read as causes.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class DeviceLoginTest {
    private val backend = SignedInBackend()
    /**
     * The QR login API points at the backend's host and port over plain HTTP and shares the
     * backend's client and Moshi.
     */
    private val dataSource = DeviceTokenDataSource(
        DefaultLoginDeviceOidcHttpClientFactory(backend.client, backend.moshi).createQrLoginApi("http://${backend.standIn.hostAndPort}"),
    )
    /**
     * The same client id is used for every fetch and check in this class.
     */
    private val interactor = CheckDeviceCodeInteractor("tv-client", dataSource)

    @After
    fun tearDown() = backend.stop()

    /**
     * Builds a Retrofit HttpException with status 400 and a JSON body whose error field is the
     * given OAuth code, the shape the parser reads.
     */
    private fun oauthError(error: String) =
        HttpException(Response.error<Any>(400, """{"error":"$error"}""".toResponseBody()))

    @Test
    fun aConfirmedCodeGivesTheTokensOnceAndAnUnknownOneFails() = runBlocking {
        val token = dataSource.getDeviceToken("tv-client").getOrNull()!!
        assertEquals(1_000L, token.interval)
        assertEquals(600_000L, token.expiresIn)

        // A freshly fetched code gives Success on its first check, with a non-empty ID token.
        val success = interactor.validateDeviceCode(token.deviceCode, 10, token.expiresIn) as CheckDeviceTokenResult.Success
        assertTrue(success.oidcTokens.idToken.isNotEmpty())
        // A second check of the same code fails, so a code yields its tokens only once.
        val again = interactor.validateDeviceCode(token.deviceCode, 10, token.expiresIn)
        assertTrue(again is CheckDeviceTokenResult.Failure)
        // An unknown code, checked with 50 as the second argument and 10 as the expiry, ends as
        // TimedOut rather than Failure.
        assertEquals(CheckDeviceTokenResult.TimedOut, interactor.validateDeviceCode("unknown", 50, 10))
    }

    @Test
    fun aDeviceCodeThatCannotBeFetchedShowsTheQrFailure() = runBlocking {
        // Nothing is expected to accept connections on port 1 of localhost, so fetching the device
        // code fails.
        val unreachable = DeviceTokenDataSource(
            DefaultLoginDeviceOidcHttpClientFactory(backend.client, backend.moshi).createQrLoginApi("http://127.0.0.1:1"),
        )
        val viewModel = QrLoginViewModel(
            unreachable, "tv-client", QrLoginViewStateMaker(null), CheckDeviceCodeInteractor("tv-client", unreachable), backend.tokenHandler,
        )
        // Subscribes for the first action before refresh(). The unconfined dispatcher runs the
        // collector at once, up to its first suspension, so no action is missed.
        val action = async(Dispatchers.Unconfined) { viewModel.action.first() }
        viewModel.refresh()
        // For up to 10,000 ms the loop idles the main looper and delays 20 ms per round, letting
        // work posted to that looper run until the action arrives.
        val result = withTimeout(10_000) {
            while (!action.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); delay(20) }
            action.await()
        }

        assertEquals(QrLoginAction.ShowGeneralErrorMessage(LoginError.FetchQrFailed), result)
        // The view state stays Loading after the failure, and the error arrives only as an action.
        assertEquals(QrLoginViewState.Loading, viewModel.viewState.value)
    }

    @Test
    fun theTokenEndpointsOAuthAnswersAreCauses() {
        // The OAuth codes authorization_pending and slow_down parse to Validation results with
        // matching causes.
        val pending = DeviceTokenErrorParser.parse(oauthError("authorization_pending")) as DeviceTokenErrorParser.Result.Validation
        assertEquals(DeviceTokenErrorParser.Result.Validation.Cause.AUTHORIZATION_PENDING, pending.cause)
        val slow = DeviceTokenErrorParser.parse(oauthError("slow_down")) as DeviceTokenErrorParser.Result.Validation
        assertEquals(DeviceTokenErrorParser.Result.Validation.Cause.SLOW_DOWN, slow.cause)
        // Any other OAuth code becomes an Lfvp result whose GenericHttp error carries the 400
        // status.
        val other = DeviceTokenErrorParser.parse(oauthError("invalid_grant")) as DeviceTokenErrorParser.Result.Lfvp
        assertEquals(400, (other.error as LfvpError.GenericHttp).httpStatusCode)
    }
}
