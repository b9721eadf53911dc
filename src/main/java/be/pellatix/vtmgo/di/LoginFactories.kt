package be.pellatix.vtmgo.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import be.pellatix.lfvp.analytics.FirebaseManager
import be.pellatix.lfvp.common.DeviceInfoProvider
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.components.login.DefaultLoginCallbacks
import be.pellatix.lfvp.components.login.DefaultLoginDeviceOidcHttpClientFactory
import be.pellatix.lfvp.components.login.DelegatingLoginCallbacks
import be.pellatix.lfvp.config.LfvpConfigDataSource
import be.pellatix.lfvp.config.vtmGoConfigDataSource
import be.pellatix.lfvp.features.landingpage.ConfigLoginPageBackgroundProvider
import be.pellatix.lfvp.features.landingpage.OnboardingBackgroundMapper
import be.pellatix.lfvp.login.api.VtmGoOidcParameterProvider
import be.pellatix.lfvp.login.di.LoginFeatureFragmentFactory
import be.pellatix.lfvp.login.di.LoginPersuasionFragmentFactory
import be.pellatix.lfvp.login.di.MobileLoginFeatureDependencyFactory
import be.pellatix.lfvp.login.domain.LogoutInteractor
import be.pellatix.lfvp.login.domain.RequestMode
import be.pellatix.lfvp.login.presentation.persuasion.LoginPersuasionResourceProvider
import be.pellatix.lfvp.privacy.accountconsent.AccountConsentPrivacyGateSdk
import be.pellatix.lfvp.profile.domain.SelectedProfileRepository
import be.pellatix.vtmgo.VtmGoDependencyGraph
import be.pellatix.vtmgo.components.login.VtmGoLoginCallbacks
import be.pellatix.vtmgo.components.login.VtmGoLoginNavigator
import be.pellatix.vtmgo.copy.R
import be.pellatix.vtmgo.features.details.VtmGoErrorResourceProvider
import be.pellatix.vtmgo.features.landingpage.VtmGoLandingPageFragment
import be.pellatix.vtmgo.features.landingpage.VtmGoLandingPageNavigator
import be.pellatix.vtmgo.appAuthConfiguration
import be.pellatix.vtmgo.oidcHost
import be.pellatix.vtmgo.urlForConfig
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * What OidcLoginActivity reads from the graph: the OIDC parameters of the phone login and AppAuth's settings for the
 * server environment.
 */
internal fun VtmGoDependencyGraph.loginFeatureDependencyFactory(): MobileLoginFeatureDependencyFactory =
    MobileLoginFeatureDependencyFactory(oidcParameters(), appAuthConfiguration(ServerEnvRepo(sharedPrefs)))

/**
 * The OIDC endpoints on the sign-in host of the server environment.
 */
private fun VtmGoDependencyGraph.oidcParameters() =
    VtmGoOidcParameterProvider(lazy { app.getString(R.string.oidc_client_id) }).getParams().let { params ->
        val host = oidcHost(ServerEnvRepo(sharedPrefs))
        fun String.onHost() = host + removePrefix(params.host)
        params.copy(
            host = host,
            authEndpointUri = params.authEndpointUri.onHost(),
            deviceAuthEndPointUri = params.deviceAuthEndPointUri.onHost(),
            tokenEndpointUri = params.tokenEndpointUri.onHost(),
        )
    }

/**
 * The login screens' fragment factory: the phone login (MobileLoginFragment, through
 * OidcLoginActivity) and the TV device login (QrLoginFragment); after a TV login the callbacks
 * (VtmGoLoginCallbacks) update the account consent.
 */
internal fun VtmGoDependencyGraph.loginFragmentFactory(): FragmentFactory = LoginFeatureFragmentFactory(
    prefs = sharedPrefs,
    deviceInfoProvider = deviceRegistrationInfoProvider(),
    platformConfig = platformConfig,
    deviceOidcHttpClientFactory = DefaultLoginDeviceOidcHttpClientFactory(popcornHttpClient, moshi),
    callbacks = loginCallbacks(),
    oidcParams = oidcParameters(),
    requestMode = RequestMode.FORM_URL_ENCODED,
    qrPageResource = null,
    backgroundProvider = loginPageBackgroundProvider(),
    navigator = VtmGoLoginNavigator(VtmGoErrorResourceProvider(app), createErrorDataHandler()),
    lfvpApi = lfvpApi,
)

private fun VtmGoDependencyGraph.loginCallbacks() = DelegatingLoginCallbacks(
    listOf(
        VtmGoLoginCallbacks(
            applicationScope,
            DeviceInfoProvider(app),
            updateAccountConsentUseCase,
            DefaultLoginCallbacks(
                SelectedProfileRepository(DefaultAppModeManager(sharedPrefs)),
                sharedPrefs,
                DefaultAppModeManager(sharedPrefs),
                createPushHelper(),
                FirebaseManager(lazy { FirebaseAnalytics.getInstance(app) }, lazy { FirebaseCrashlytics.getInstance() }),
                analyticsEventTracker,
                oidcParameters().clientId,
            ),
        ),
    ),
)

/**
 * Signing out: the auth data in the app's preferences and the account's TC string file go, then the
 * login callbacks run (the same as the login screens').
 */
internal fun VtmGoDependencyGraph.logoutInteractor(): LogoutInteractor =
    LogoutInteractor(sharedPrefs, AccountConsentPrivacyGateSdk.tcfPrefs(app), loginCallbacks())

/**
 * The landing page's background images: the config's landing page paths on the config host.
 */
private fun VtmGoDependencyGraph.loginPageBackgroundProvider() = ConfigLoginPageBackgroundProvider(
    { configDataSource.fetchConfig(true).getOrNull()?.lfvpConfig },
    OnboardingBackgroundMapper(ServerEnvRepo(sharedPrefs)),
)

private val VtmGoDependencyGraph.configDataSource
    get() = vtmGoConfigDataSource(LfvpConfigDataSource(lfvpHttpClient, urlForConfig(ServerEnvRepo(sharedPrefs))))

/**
 * The landing page of a signed-out user (login or browse), with its background from the config.
 */
internal fun VtmGoDependencyGraph.landingPageFragmentFactory(): FragmentFactory = object : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (className) {
        VtmGoLandingPageFragment::class.java.name ->
            VtmGoLandingPageFragment(VtmGoLandingPageNavigator(vtmGoNavigator()), loginPageBackgroundProvider())
        else -> super.instantiate(classLoader, className)
    }
}

/**
 * The log-in persuasion's fragment factory: its texts and the app's navigator for its log-in.
 */
internal fun VtmGoDependencyGraph.loginPersuasionFragmentFactory(): FragmentFactory = LoginPersuasionFragmentFactory(
    LoginPersuasionResourceProvider(app, R.string.login_persuasion_title, R.string.login_persuasion_text, R.string.signin),
    vtmGoNavigator(),
)
