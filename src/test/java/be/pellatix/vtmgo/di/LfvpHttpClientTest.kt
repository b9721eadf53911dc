package be.pellatix.vtmgo.di

import android.app.Application
import arrow.core.Either
import be.pellatix.lfvp.api.createValidateAccountInteractor
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.common.auth.DefaultAppModeManager.Companion.saveSeletedProfile
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.common.domain.createMoshiInstance
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.login.SignedInBackend
import be.pellatix.lfvp.network.lfvpErrorOf
import be.pellatix.lfvp.playable.network.PlayableDataApi
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.lfvp.profile.network.ProfileCrudApi
import be.pellatix.lfvp.profile.network.ProfileRequestBody
import be.pellatix.lfvp.profile.network.ProfilesApi
import be.pellatix.lfvp.userdata.api.UserDataApi
import be.pellatix.vtmgo.SERVER_ENV_HOST_KEY
import be.pellatix.vtmgo.lfvpApiUrl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The LFVP client the graph builds, against the backend stand-in: it sends the stored login and the
 * selected profile, refreshes an expired login, and its refusals map to the app's errors; the
 * start-up's account validation goes through it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LfvpHttpClientTest {
    /**
     * Read through the lambda on the next line; moving it forward makes the stored login look old.
     */
    private var now = System.currentTimeMillis()
    private val backend = SignedInBackend { now }
    private val prefs = backend.prefs.apply {
        edit().putString("server_env", "LocalHost").putString(SERVER_ENV_HOST_KEY, backend.standIn.hostAndPort).commit()
    }
    private val lfvpHttpClient = createLfvpHttpClient(backend.app, prefs, backend.authRepository, createPopcornHttpClient())
    private val lfvpApi = createLfvpApi(prefs, lfvpHttpClient, createMoshiInstance())

    @After
    fun tearDown() = backend.stop()

    /**
     * Runs a call that is expected to fail; a call that succeeds leaves no exception, and the !!
     * turns that into a NullPointerException that fails the test. lfvpErrorOf maps the thrown
     * exception to an LfvpError.
     */
    private suspend fun errorOf(call: suspend () -> Any?): LfvpError = lfvpErrorOf(runCatching { call() }.exceptionOrNull()!!)

    @Test
    fun signedRequestsRefreshAnExpiredLoginAndRefusalsMapToErrors() = runBlocking {
        val playable = lfvpApi.create(PlayableDataApi::class.java)
        // No login is stored yet, so the request is refused and maps to Unauthorized.
        assertTrue(errorOf { playable.getPlayableData("VTM_GO", "m-northwind") } is LfvpError.Unauthorized)

        val first = backend.signIn()
        assertEquals("m-northwind", playable.getPlayableData("VTM_GO", "m-northwind").id)
        // An unknown id maps to NotFound.Generic, while the known title below maps to
        // NotFound.Kids once a kids profile is selected.
        assertTrue(errorOf { playable.getPlayableData("VTM_GO", "no-such-title") } is LfvpError.NotFound.Generic)
        val validation = createValidateAccountInteractor(lfvpApiUrl(ServerEnvRepo(prefs)), lfvpHttpClient, createMoshiInstance(), PlatformConfig())
        assertEquals(Either.Right(ValidateAccount.Valid), validation.validateAccount())

        lfvpApi.create(ProfileCrudApi::class.java).createProfile("VTM_GO", ProfileRequestBody("Kid", "UNDEFINED", true, "2018-01-01", 2))
        val kid = lfvpApi.create(ProfilesApi::class.java).getProfileList("VTM_GO").profiles.single { it.kidsProfile }
        // The profile is saved into the same preferences the client reads, so the next request is
        // sent for the kids profile.
        prefs.edit().apply { saveSeletedProfile(SelectedProfile(Profile.Id(kid.id), kid.name, "#000", "#fff", true)) }.commit()
        assertTrue(errorOf { playable.getPlayableData("VTM_GO", "m-northwind") } is LfvpError.NotFound.Kids)

        // 3,601,000 ms is one hour and one second, enough in this test for the login from signIn
        // to count as expired, so the next request has to refresh it first.
        now += 3_601_000
        assertTrue(lfvpApi.create(UserDataApi::class.java).addToMyList("VTM_GO", "p-kitchen").isSuccessful)
        // A refresh stores a new LFVP token, so a token that differs from the one signIn gave
        // shows the refresh took place.
        assertNotEquals(first.lfvpToken, backend.authRepository.dataStore.loadAuthData()!!.lfvpToken)
    }
}
