package be.pellatix.lfvp.components.login

import com.squareup.moshi.Moshi

import be.pellatix.lfvp.login.pip.network.QrLoginApi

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
    internal fun createQrLoginApi(host: String): QrLoginApi = Retrofit.Builder()
        .baseUrl(host.trimEnd('/') + "/")
        .client(okHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
        .create(QrLoginApi::class.java)
}
