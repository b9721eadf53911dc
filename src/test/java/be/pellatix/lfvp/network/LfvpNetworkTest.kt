package be.pellatix.lfvp.network

import android.app.Application
import android.content.Context
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.config.api.VtmGoConfigApi
import be.pellatix.lfvp.login.api.TokensApi
import be.pellatix.lfvp.login.domain.DeviceTokenRequest
import be.pellatix.lfvp.login.domain.TokenRequest
import be.pellatix.lfvp.network.interceptor.DefaultHeaderInterceptor
import be.pellatix.lfvp.network.interceptor.TokenRefreshRequest
import be.pellatix.lfvp.network.interceptor.TokenRefreshResponse
import be.pellatix.lfvp.userdata.api.UserDataApi
import be.pellatix.stubs.backend.BackendStandIn
import be.pellatix.vtmgo.SERVER_ENV_HOST_KEY
import be.pellatix.vtmgo.lfvpApiUrl
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Config, token exchange and refresh through the app's own network classes, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LfvpNetworkTest {
    private var now = System.currentTimeMillis()
    private val standIn = BackendStandIn(tokenLifetimeSeconds = 600, clock = { now }).start()
    private val moshi = Moshi.Builder().build()
    private var lfvpToken: String? = null
    private lateinit var serverEnvRepo: ServerEnvRepo
    private lateinit var client: OkHttpClient
    private lateinit var retrofit: Retrofit

    @Before
    fun setUp() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("server", Context.MODE_PRIVATE)
        prefs.edit().putString("server_env", "LocalHost").putString(SERVER_ENV_HOST_KEY, standIn.hostAndPort).commit()
        serverEnvRepo = ServerEnvRepo(prefs)
        val authHeader = object : DefaultHeaderInterceptor.HeaderProvider {
            override fun provideHeader(request: Request) = lfvpToken?.let { "lfvp-auth" to it }
        }
        client = HttpClientBuilder.createInstance(listOf(DefaultHeaderInterceptor(listOf(authHeader))))
        retrofit = Retrofit.Builder().baseUrl(lfvpApiUrl(serverEnvRepo)).client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
    }

    @After
    fun tearDown() = standIn.stop()

    /** Signs in through the stand-in's OIDC authorize and token endpoints; returns the id token. */
    private fun signIn(): String {
        val base = "http://${standIn.hostAndPort}"
        val noRedirects = client.newBuilder().followRedirects(false).build()
        val location = noRedirects.newCall(Request.Builder().url("$base/authorize?redirect_uri=pipoidc://callback/1").build())
            .execute().use { it.header("Location")!! }
        val code = location.substringAfter("code=").substringBefore('&')
        val form = FormBody.Builder().add("grant_type", "authorization_code").add("code", code).build()
        val tokens = client.newCall(Request.Builder().url("$base/token").post(form).build()).execute().use { it.body!!.string() }
        @Suppress("UNCHECKED_CAST")
        return (moshi.adapter(Map::class.java).fromJson(tokens) as Map<String, Any?>)["id_token"] as String
    }

    private fun refresh(token: String) = client.newCall(
        Request.Builder().url(tokenRefreshUrl(serverEnvRepo))
            .post(TokenRefreshRequest(token).toJsonString(moshi).toRequestBody("application/json".toMediaType())).build(),
    ).execute()

    @Test
    fun configTokenExchangeAndRefresh() = runBlocking {
        assertTrue(lfvpApiUrl(serverEnvRepo).startsWith("http://${standIn.hostAndPort}/"))
        val config = retrofit.create(VtmGoConfigApi::class.java).getConfig()
        assertEquals(1, config.minimumRequiredVersion.major)
        assertEquals(40, config.storefrontConfig.itemsPerSwimlaneMobile)

        val token = retrofit.create(TokensApi::class.java)
            .getInitialToken("VTM_GO", TokenRequest(signIn(), DeviceTokenRequest("device-1", "Test device")))
        assertEquals("tester@example.invalid", token.userInfo.email)
        assertEquals(600L, token.expiresIn)
        lfvpToken = token.lfvpToken

        val userData = retrofit.create(UserDataApi::class.java)
        assertTrue(userData.addToMyList("VTM_GO", "m-northwind").isSuccessful)
        now += 601_000
        assertEquals(401, userData.addToMyList("VTM_GO", "p-harbour").code())

        val refreshed = refresh(token.lfvpToken).use { response ->
            assertEquals(200, response.code)
            moshi.adapter(TokenRefreshResponse::class.java).fromJson(response.body!!.source())!!
        }
        assertNotEquals(token.lfvpToken, refreshed.lfvpToken)
        lfvpToken = refreshed.lfvpToken
        assertTrue(userData.addToMyList("VTM_GO", "p-harbour").isSuccessful)
        refresh(token.lfvpToken).use { assertEquals(401, it.code) }
    }

    @Test
    fun refusedTokenExchangeIsAnHttpError() = runBlocking {
        val error = runCatching {
            retrofit.create(TokensApi::class.java)
                .getInitialToken("VTM_GO", TokenRequest("not-an-issued-id-token", DeviceTokenRequest("device-1", "Test device")))
        }.exceptionOrNull()
        assertTrue("$error", error is HttpException && error.code() == 401)
    }
}
