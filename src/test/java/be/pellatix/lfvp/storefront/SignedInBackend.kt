package be.pellatix.lfvp.storefront

import android.content.Context
import arrow.core.Either
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.common.domain.createMoshiInstance
import be.pellatix.lfvp.login.api.TokensApi
import be.pellatix.lfvp.login.domain.DeviceTokenRequest
import be.pellatix.lfvp.login.domain.TokenRequest
import be.pellatix.lfvp.network.HttpClientBuilder
import be.pellatix.lfvp.network.interceptor.DefaultHeaderInterceptor
import be.pellatix.lfvp.storefront.network.BrandingStyleResponse
import be.pellatix.lfvp.storefront.network.MarketingTeaserResponse
import be.pellatix.lfvp.storefront.network.OverlayResponse
import be.pellatix.lfvp.storefront.network.RowResponse
import be.pellatix.stubs.backend.BackendStandIn
import be.pellatix.vtmgo.SERVER_ENV_HOST_KEY
import be.pellatix.vtmgo.lfvpApiUrl
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.Request
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The backend stand-in on a free port, the app pointed at it through server_env, and one account
 * signed in: a Retrofit on the LFVP base URL that sends its lfvp-auth token.
 */
class SignedInBackend {
    val standIn = BackendStandIn().start()
    /**
     * Null until the init block has signed in, so earlier requests go without the auth header.
     */
    private var lfvpToken: String? = null

    /** The app's shared Moshi with the storefront's polymorphic adapters, as the storefront fragment factory registers them. */
    val moshi: Moshi = createMoshiInstance().newBuilder()
        .add(BrandingStyleResponse.polymorphicAdapter)
        .add(RowResponse.polymorphicAdapter)
        .add(OverlayResponse.polymorphicAdapter)
        .add(MarketingTeaserResponse.Target.polymorphicAdapter)
        .build()

    private val client = HttpClientBuilder.createInstance(
        listOf(DefaultHeaderInterceptor(listOf(object : DefaultHeaderInterceptor.HeaderProvider {
            // Returning null leaves the request without the header.
            override fun provideHeader(request: Request) = lfvpToken?.let { "lfvp-auth" to it }
        }))),
    )

    val retrofit: Retrofit

    init {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("server", Context.MODE_PRIVATE)
        prefs.edit().putString("server_env", "LocalHost").putString(SERVER_ENV_HOST_KEY, standIn.hostAndPort).commit()
        retrofit = Retrofit.Builder().baseUrl(lfvpApiUrl(ServerEnvRepo(prefs))).client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
        // getInitialToken is called inside runBlocking, so the constructor returns only once
        // sign-in has finished or thrown.
        lfvpToken = runBlocking {
            retrofit.create(TokensApi::class.java)
                .getInitialToken("VTM_GO", TokenRequest(idToken(), DeviceTokenRequest("device-1", "Test device"))).lfvpToken
        }
    }

    private fun idToken(): String {
        val base = "http://${standIn.hostAndPort}"
        // Redirects are off, so the Location header holding the code is read rather than followed.
        // A missing header throws.
        val location = client.newBuilder().followRedirects(false).build()
            .newCall(Request.Builder().url("$base/authorize?redirect_uri=pipoidc://callback/1").build())
            .execute().use { it.header("Location")!! }
        val form = FormBody.Builder().add("grant_type", "authorization_code")
            .add("code", location.substringAfter("code=").substringBefore('&')).build()
        val tokens = client.newCall(Request.Builder().url("$base/token").post(form).build()).execute().use { it.body!!.string() }
        // The id token is taken from the JSON with a regex. A response without id_token throws a
        // null pointer exception.
        return Regex("\"id_token\"\\s*:\\s*\"([^\"]+)\"").find(tokens)!!.groupValues[1]
    }

    fun stop() = standIn.stop()
}

/** The Right value; a Left fails the test with the error it holds. */
fun <T> Either<*, T>.value(): T = fold({ throw AssertionError("expected a value, got $it") }, { it })
