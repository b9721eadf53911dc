package be.pellatix.vtmgo.di

import androidx.fragment.app.FragmentFactory
import be.pellatix.lfvp.components.login.DefaultLoginDeviceOidcHttpClientFactory
import be.pellatix.lfvp.login.api.VtmGoOidcParameterProvider
import be.pellatix.lfvp.login.di.LoginFeatureFragmentFactory
import be.pellatix.lfvp.login.di.MobileLoginFeatureDependencyFactory
import be.pellatix.lfvp.login.domain.RequestMode
import be.pellatix.vtmgo.VtmGoDependencyGraph
import be.pellatix.vtmgo.components.login.VtmGoLoginNavigator
import be.pellatix.vtmgo.copy.R
import be.pellatix.vtmgo.features.details.VtmGoErrorResourceProvider

/**
 * What OidcLoginActivity reads from the graph: the OIDC parameters of the phone login.
 */
internal fun VtmGoDependencyGraph.loginFeatureDependencyFactory(): MobileLoginFeatureDependencyFactory =
    MobileLoginFeatureDependencyFactory(oidcParameters())

private fun VtmGoDependencyGraph.oidcParameters() =
    VtmGoOidcParameterProvider(lazy { app.getString(R.string.oidc_client_id) }).getParams()

/**
 * The login screens' fragment factory: the phone login (MobileLoginFragment, through
 * OidcLoginActivity) and the TV device login (QrLoginFragment). The login callbacks
 * (DefaultLoginCallbacks, VtmGoLoginCallbacks) wait for their merged collaborators.
 */
internal fun VtmGoDependencyGraph.loginFragmentFactory(): FragmentFactory = LoginFeatureFragmentFactory(
    prefs = sharedPrefs,
    deviceInfoProvider = deviceRegistrationInfoProvider(),
    platformConfig = platformConfig,
    deviceOidcHttpClientFactory = DefaultLoginDeviceOidcHttpClientFactory(popcornHttpClient, moshi),
    callbacks = null,
    oidcParams = oidcParameters(),
    requestMode = RequestMode.FORM_URL_ENCODED,
    qrPageResource = null,
    backgroundProvider = null,
    navigator = VtmGoLoginNavigator(VtmGoErrorResourceProvider(app), createErrorDataHandler()),
    lfvpApi = lfvpApi,
)
