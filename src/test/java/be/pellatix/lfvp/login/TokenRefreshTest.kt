package be.pellatix.lfvp.login

import android.app.Application

import androidx.test.ext.junit.runners.AndroidJUnit4

import be.pellatix.lfvp.components.network.DefaultTokenRefreshCallback
import be.pellatix.lfvp.network.LfvpTokenRefreshAuthenticator
import be.pellatix.lfvp.userdata.api.UserDataApi

import kotlinx.coroutines.runBlocking

import okhttp3.ConnectionPool
import okhttp3.OkHttpClient

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** An expired login is refreshed on the backend's 401 and kept; a refused refresh leaves the 401 standing and gives its connection back. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class TokenRefreshTest {
    /**
     * Read through the lambda on every use by the backend, so adding to it moves backend time
     * forward.
     */
    private var now = System.currentTimeMillis()
    private val backend = SignedInBackend { now }
    /**
     * Same Retrofit and base URL; only the OkHttp client differs, and the authenticator makes its
     * refresh calls on a separate plain OkHttpClient.
     */
    private val userData = backend.retrofit.newBuilder()
        .client(
            backend.client.newBuilder().authenticator(
                LfvpTokenRefreshAuthenticator(
                    backend.authRepository, backend.serverEnvRepo, OkHttpClient(), DefaultTokenRefreshCallback(backend.authRepository),
                ),
            ).build(),
        ).build().create(UserDataApi::class.java)

    @After
    fun tearDown() = backend.stop()

    @Test
    fun anExpiredLoginIsRefreshedAndARefusedRefreshLeavesTheCallUnauthorized() = runBlocking {
        val first = backend.signIn()
        // 3,601,000 ms is 3601 seconds; the assertions that follow need this to pass the token's
        // lifetime, so the next call gets a 401 and the authenticator refreshes.
        now += 3_601_000

        assertTrue(userData.addToMyList("VTM_GO", "m-northwind").isSuccessful)
        val refreshed = backend.authRepository.dataStore.loadAuthData()!!
        assertNotEquals(first.lfvpToken, refreshed.lfvpToken)
        assertEquals(first.userInfo.email, refreshed.userInfo.email)

        // the first token was replaced by the refresh: the backend refuses to refresh it again
        backend.authRepository.dataStore.storeAuthData(first)
        assertEquals(401, userData.addToMyList("VTM_GO", "p-harbour").code())
        // The refused refresh must not overwrite the stored login.
        assertEquals(first.lfvpToken, backend.authRepository.dataStore.loadAuthData()!!.lfvpToken)
    }

    @Test
    fun aRefusedRefreshGivesBackItsConnection() = runBlocking {
        val pool = ConnectionPool()
        val authenticator = LfvpTokenRefreshAuthenticator(
            backend.authRepository, backend.serverEnvRepo, OkHttpClient.Builder().connectionPool(pool).build(), DefaultTokenRefreshCallback(backend.authRepository),
        )
        backend.authRepository.dataStore.storeAuthData(backend.signIn().copy(lfvpToken = "never-issued"))

        assertNull(authenticator.refreshToken())
        // Equal counts mean every pooled connection is idle, so the refused refresh's response was
        // closed and its connection released.
        assertEquals(pool.connectionCount(), pool.idleConnectionCount())
    }
}
