/*
 * Builds one signed-in test environment. It starts a BackendStandIn, writes the server environment
 * preferences so the app's API URL points at it, and wires the app's header interceptor, Retrofit
 * and OidcTokenHandler to that backend. oidcLogin goes through the authorize redirect and the
 * token endpoint with the shared OkHttp client. signIn then passes those tokens to the token
 * handler, which works on the same "user" preferences that the header providers read. Tests call
 * stop when they are done.
 */
package be.pellatix.lfvp.login

import android.content.Context

import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.login.api.LoginCallbacks
import be.pellatix.lfvp.login.api.LoginDeviceRegistrationInfoProvider
import be.pellatix.lfvp.login.api.TokensApi
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.OidcTokenHandler
import be.pellatix.lfvp.login.domain.OidcTokens
import be.pellatix.lfvp.network.HttpClientBuilder
import be.pellatix.lfvp.network.interceptor.DefaultHeaderInterceptor
import be.pellatix.lfvp.network.interceptor.StoredDataHeaderProvider
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.profile.domain.SelectedProfileRepository
import be.pellatix.stubs.backend.BackendStandIn
import be.pellatix.vtmgo.SERVER_ENV_HOST_KEY
import be.pellatix.vtmgo.lfvpApiUrl

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

import org.robolectric.RuntimeEnvironment

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The backend stand-in on a free port and the app's LFVP client pointed at it through server_env,
 * sending the stored login (lfvp-auth) and the selected profile (x-dpp-profile).
 */
class SignedInBackend(clock: () -> Long = System::currentTimeMillis) {
    /**
     * Started while the object is built, so hostAndPort is known before the server_env preferences
     * below are written; the clock lets a test move backend time by changing what the lambda
     * returns.
     */
    val standIn = BackendStandIn(clock = clock).start()
    val app = RuntimeEnvironment.getApplication()
    val prefs = app.getSharedPreferences("user", Context.MODE_PRIVATE)
    val authRepository = DefaultAuthenticationRepository(prefs)
    val appModeManager = DefaultAppModeManager(prefs)
    internal val selectedProfileRepository = SelectedProfileRepository(appModeManager)
    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    /**
     * Each callback appends its word in the order the token handler calls it, and nothing ever
     * clears the list.
     */
    val events = mutableListOf<String>()
    val callbacks = object : LoginCallbacks {
        override fun onOidcTokensReceived(tokens: OidcTokens) { events += "oidc" }
        override fun onLfvpLoginSucceeded(authData: AuthData) { events += "lfvp" }
        override fun onLogoutSucceeded() { events += "logout" }
    }
    /**
     * One client serves both the Retrofit API and the raw OIDC calls in oidcLogin, so those
     * requests also carry whatever login and profile are stored at that moment.
     */
    val client = HttpClientBuilder.createInstance(
        listOf(DefaultHeaderInterceptor(listOf(StoredDataHeaderProvider(authRepository, 0), StoredDataHeaderProvider(selectedProfileRepository, 1)))),
    )
    val serverEnvRepo = ServerEnvRepo(app.getSharedPreferences("server", Context.MODE_PRIVATE))
    val retrofit: Retrofit = run {
        serverEnvRepo.prefs.edit().putString("server_env", "LocalHost").putString(SERVER_ENV_HOST_KEY, standIn.hostAndPort).commit()
        Retrofit.Builder().baseUrl(lfvpApiUrl(serverEnvRepo)).client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
    }

    val deviceInfo = object : LoginDeviceRegistrationInfoProvider {
        override fun retrieveDeviceId() = "device-1"
        override fun retrieveDeviceName() = "Test device"
    }

    val tokenHandler = OidcTokenHandler(retrofit.create(TokensApi::class.java), "VTM_GO", deviceInfo, authRepository.dataStore, callbacks)

    fun oidcLogin(): OidcTokens = oidcLogin(client, "http://${standIn.hostAndPort}", moshi)

    /**
     * Throws if the handler's result is a failure or holds null, so a broken sign-in stops the
     * test here; callers use the returned lfvpToken and userInfo.
     */
    suspend fun signIn() = tokenHandler.handleOidcTokens(oidcLogin()).getOrNull()!!

    fun stop() = standIn.stop()
}

/** What AppAuth does in OidcLoginActivity: the authorize redirect's code redeemed at the sign-in stand-in's token endpoint. */
fun oidcLogin(client: OkHttpClient, base: String, moshi: Moshi): OidcTokens {
    // A derived client with redirects off, so the authorize response's Location header, which
    // carries the code, can be read instead of followed.
    val location = client.newBuilder().followRedirects(false).build()
        .newCall(Request.Builder().url("$base/authorize?redirect_uri=pipoidc://callback/1&state=s").build())
        .execute().use { it.header("Location")!! }
    // Keeps the text between "code=" and the next '&'. For example, callback/1?code=abc&state=s
    // gives abc; with no '&' after it, the rest of the string is kept.
    val code = location.substringAfter("code=").substringBefore('&')
    val form = FormBody.Builder().add("grant_type", "authorization_code").add("code", code).build()
    val json = client.newCall(Request.Builder().url("$base/token").post(form).build()).execute().use { it.body!!.string() }
    // Parsed as an untyped map; a missing or non-string token field makes the casts below throw.
    @Suppress("UNCHECKED_CAST")
    val tokens = moshi.adapter(Map::class.java).fromJson(json) as Map<String, Any?>
    // The numeric argument is always 0L; only the three token strings come from the response.
    return OidcTokens(tokens["access_token"] as String, 0L, tokens["id_token"] as String, tokens["refresh_token"] as String)
}
