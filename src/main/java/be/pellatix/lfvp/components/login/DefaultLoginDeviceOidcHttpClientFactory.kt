package be.pellatix.lfvp.components.login

import com.squareup.moshi.Moshi

import net.pellatix.pipoidcsdk.client.OidcService

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds the client of the OIDC provider that the TV device login talks to.
 */
class DefaultLoginDeviceOidcHttpClientFactory(
    private val okHttpClient: OkHttpClient,
    private val moshi: Moshi,
) {
    internal fun createOidcService(host: String): OidcService = Retrofit.Builder()
        .baseUrl(host.trimEnd('/') + "/")
        .client(okHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
        .create(OidcService::class.java)
}
