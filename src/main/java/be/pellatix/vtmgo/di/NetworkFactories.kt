package be.pellatix.vtmgo.di

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.components.network.DefaultTokenRefreshCallback
import be.pellatix.lfvp.network.HttpClientBuilder
import be.pellatix.lfvp.network.LfvpTokenRefreshAuthenticator
import be.pellatix.lfvp.network.interceptor.AppInfoHeaderProvider
import be.pellatix.lfvp.network.interceptor.DefaultHeaderInterceptor
import be.pellatix.lfvp.network.interceptor.DynamicBaseUrlInterceptor
import be.pellatix.lfvp.network.interceptor.StoredDataHeaderProvider
import be.pellatix.lfvp.network.interceptor.UserAgentHeaderProvider
import be.pellatix.lfvp.profile.domain.SelectedProfileRepository
import be.pellatix.vtmgo.lfvpApiUrl
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The client without LFVP headers: the player, the downloads and the token refresh use it. */
fun createPopcornHttpClient(): OkHttpClient = HttpClientBuilder.createInstance(emptyList())

/**
 * The LFVP API client: every request carries the stored login (lfvp-auth), the selected profile
 * (x-dpp-profile), the app version, the device segment and the user agent; a 401 refreshes the
 * login through [refreshClient], which must be a client without this authenticator.
 */
fun createLfvpHttpClient(
    context: Context,
    prefs: SharedPreferences,
    authManager: DefaultAuthenticationRepository,
    refreshClient: OkHttpClient,
): OkHttpClient {
    val headerProviders = listOf(
        StoredDataHeaderProvider(authManager, 0),
        StoredDataHeaderProvider(SelectedProfileRepository(DefaultAppModeManager(prefs)), 1),
        AppInfoHeaderProvider(context, 0),
        AppInfoHeaderProvider(context, 1),
        UserAgentHeaderProvider(context, Build.VERSION.SDK_INT),
    )
    return HttpClientBuilder.createInstance(listOf(DefaultHeaderInterceptor(headerProviders), DynamicBaseUrlInterceptor()))
        .newBuilder()
        .authenticator(
            LfvpTokenRefreshAuthenticator(
                authManager,
                ServerEnvRepo(prefs),
                refreshClient,
                DefaultTokenRefreshCallback(authManager),
            ),
        )
        .build()
}

/** The LFVP API at the base URL of the stored server environment. */
fun createLfvpApi(prefs: SharedPreferences, lfvpHttpClient: OkHttpClient, moshi: Moshi): Retrofit =
    Retrofit.Builder()
        .baseUrl(lfvpApiUrl(ServerEnvRepo(prefs)))
        .client(lfvpHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
