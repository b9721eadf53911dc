package be.pellatix.lfvp.login.di

import android.content.SharedPreferences

import androidx.compose.runtime.Stack

import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.components.login.DefaultLoginDeviceOidcHttpClientFactory
import be.pellatix.lfvp.login.api.LoginCallbacks
import be.pellatix.lfvp.login.api.OidcParameterProvider
import be.pellatix.lfvp.login.domain.RequestMode
import be.pellatix.lfvp.login.presentation.qr.QrLoginFragment

import com.google.android.gms.cast.zzcw
import com.google.android.gms.cast.zzt

import retrofit2.Retrofit

/**
 * Bundles every login fragment dependency into one constructor argument. Nullable fields may be
 * absent, while platformProvider, oidcParams, requestMode and lfvpApi are always required.
 */
class LoginContext(
    val prefs: SharedPreferences?,
    val deviceRegistrationInfoProvider: Stack?,
    val platformProvider: PlatformConfig,
    val deviceOidcHttpClientFactory: DefaultLoginDeviceOidcHttpClientFactory?,
    val callbacks: LoginCallbacks?,
    val oidcParams: OidcParameterProvider.Params,
    val requestMode: RequestMode,
    val qrPageResource: QrLoginFragment.LoginPageResource?,
    val backgroundProvider: zzcw?,
    val navigator: zzt?,
    val lfvpApi: Retrofit
)
