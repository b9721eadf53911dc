/*
 * Lets the mobile and QR login fragments be created with constructor arguments. For each request
 * it wraps the injected dependencies in a LoginContext and hands that context to the matching
 * fragment. Any other class name goes to the default FragmentFactory path, which uses a
 * no-argument constructor. The factory must be set on the FragmentManager so that fragments the
 * system recreates also go through it.
 */
package be.pellatix.lfvp.login.di

import android.content.SharedPreferences

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.components.login.DefaultLoginDeviceOidcHttpClientFactory
import be.pellatix.lfvp.components.login.DelegatingLoginCallbacks
import be.pellatix.lfvp.login.api.OidcParameterProvider
import be.pellatix.lfvp.login.domain.RequestMode
import be.pellatix.lfvp.login.presentation.MobileLoginFragment
import be.pellatix.lfvp.login.presentation.qr.QrLoginFragment

import be.pellatix.lfvp.login.api.LoginDeviceRegistrationInfoProvider
import be.pellatix.lfvp.login.api.LoginNavigator
import be.pellatix.lfvp.login.api.LoginPageBackgroundProvider

import retrofit2.Retrofit

class LoginFeatureFragmentFactory(
    private val prefs: SharedPreferences?,
    private val deviceInfoProvider: LoginDeviceRegistrationInfoProvider?,
    private val platformConfig: PlatformConfig,
    private val deviceOidcHttpClientFactory: DefaultLoginDeviceOidcHttpClientFactory?,
    private val callbacks: DelegatingLoginCallbacks?,
    private val oidcParams: OidcParameterProvider.Params,
    private val requestMode: RequestMode,
    private val qrPageResource: QrLoginFragment.LoginPageResource?,
    private val backgroundProvider: LoginPageBackgroundProvider?,
    private val navigator: LoginNavigator,
    private val lfvpApi: Retrofit
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // A new LoginContext is built on every call, even for class names that end up on the
        // default path, so two fragments never share a context instance.
        val deviceLoginContext = LoginContext(
            prefs = prefs,
            deviceRegistrationInfoProvider = deviceInfoProvider,
            platformProvider = platformConfig,
            deviceOidcHttpClientFactory = deviceOidcHttpClientFactory,
            callbacks = callbacks,
            oidcParams = oidcParams,
            requestMode = requestMode,
            qrPageResource = qrPageResource,
            backgroundProvider = backgroundProvider,
            navigator = navigator,
            lfvpApi = lfvpApi
        )
        // Matching uses the fully qualified class name passed by the FragmentManager, so a
        // subclass of either login fragment does not match and falls to the default path.
        return when (className) {
            MobileLoginFragment::class.java.name -> MobileLoginFragment(
                deviceLoginContext
            )
            QrLoginFragment::class.java.name -> QrLoginFragment(deviceLoginContext)
            else -> super.instantiate(classLoader, className)
        }
    }
}
