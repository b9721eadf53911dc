/*
 * Bundles the login feature's dependencies into one object that login fragments receive through
 * their constructor, and builds an OidcTokenHandler from them on demand. Several dependencies may
 * be null here, but building the token handler needs the device registration provider and the
 * preferences.
 */
package be.pellatix.lfvp.login.di

import android.content.Context
import android.content.SharedPreferences


import be.pellatix.lfvp.common.auth.AuthDataStore
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.components.login.DefaultLoginDeviceOidcHttpClientFactory
import be.pellatix.lfvp.login.api.LoginCallbacks
import be.pellatix.lfvp.login.api.OidcParameterProvider
import be.pellatix.lfvp.login.api.TokensApi
import be.pellatix.lfvp.login.domain.OidcTokenHandler
import be.pellatix.lfvp.login.domain.RequestMode
import be.pellatix.lfvp.login.presentation.qr.QrLoginFragment

import be.pellatix.lfvp.login.api.LoginDeviceRegistrationInfoProvider
import be.pellatix.lfvp.login.api.LoginNavigator
import be.pellatix.lfvp.login.api.LoginPageBackgroundProvider

import retrofit2.Retrofit

class LoginContext(
    val prefs: SharedPreferences?,
    val deviceRegistrationInfoProvider: LoginDeviceRegistrationInfoProvider?,
    val platformProvider: PlatformConfig,
    val deviceOidcHttpClientFactory: DefaultLoginDeviceOidcHttpClientFactory?,
    val callbacks: LoginCallbacks?,
    val oidcParams: OidcParameterProvider.Params,
    val requestMode: RequestMode,
    val qrPageResource: QrLoginFragment.LoginPageResource?,
    val backgroundProvider: LoginPageBackgroundProvider?,
    val navigator: LoginNavigator,
    val lfvpApi: Retrofit
) {
    /**
     * Each call creates a new TokensApi service from the Retrofit instance and a new AuthDataStore
     * over the preferences. requireNotNull throws IllegalArgumentException if the registration
     * provider or prefs is null, while null callbacks are passed through unchanged.
     */
    fun createOidcTokenHandler(context: Context) = OidcTokenHandler(
        tokensApi = lfvpApi.create(TokensApi::class.java),
        platform = platformProvider.zone,
        deviceRegistrationInfoProvider = requireNotNull(deviceRegistrationInfoProvider),
        authDataStore = AuthDataStore(requireNotNull(prefs)),
        callbacks = callbacks,
    )
}
