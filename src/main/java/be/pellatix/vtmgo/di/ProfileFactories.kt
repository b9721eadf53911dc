package be.pellatix.vtmgo.di

import androidx.cardview.widget.`CardView$1`
import androidx.compose.ui.text.font.AndroidFontLoader
import androidx.fragment.app.FragmentFactory
import androidx.leanback.transition.`SlideKitkat$2`
import androidx.webkit.internal.WebMessagePortImpl
import androidx.work.impl.utils.PreferenceUtils
import arrow.atomic.AtomicBoolean
import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.config.`LfvpConfigParserKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.features.downloads.DefaultDownloadsRedirectionErrorHandler
import be.pellatix.lfvp.features.offline.`OfflineManagerKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.features.profile.E2EAwareMathCodeChallengeValidator
import be.pellatix.lfvp.features.profile.`MaestroPopcornVersionProviderKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.features.profile.`PopcornVersionProviderKt$sam$be_pellatix_lfvp_profile_api_PopcornVersionProvider$0`
import be.pellatix.lfvp.features.profile.ProfileAuthenticationManager
import be.pellatix.lfvp.libs.common.R
import be.pellatix.lfvp.profile.api.AuthenticatedProfileOverviewItemProvider
import be.pellatix.lfvp.profile.di.ProfileFeatureFragmentFactory
import be.pellatix.vtmgo.VtmGoDependencyGraph
import be.pellatix.vtmgo.`VtmGoDependencyGraph$createPushHelper$3`
import be.pellatix.vtmgo.features.profile.`VtmGoAuthenticatedProfileOverviewItemProviderKt$vtmGoMobileAuthenticatedProfileOverviewItemProvider$1`
import be.pellatix.vtmgo.features.profile.`VtmGoAuthenticatedProfileOverviewItemProviderKt$vtmGoTvAuthenticatedProfileOverviewItemProvider$1`
import be.pellatix.vtmgo.features.profile.VtmGoProfileResourceProvider
import coil3.memory.RealStrongMemoryCache
import coil3.util.ImmutableHardwareBitmapService
import com.google.android.gms.cast.zzu
import net.pellatix.popcorn.Popcorn
import okhttp3.dnsoverhttps.BootstrapDns
import retrofit2.Retrofit

/**
 * The profile screens' fragment factory (switcher, form, profile page), built from the graph.
 * second is what the TV menu is invalidated through.
 */
internal fun VtmGoDependencyGraph.profileFragmentFactory(second: `CardView$1`): FragmentFactory {
    // Builds the profile factory from scratch on every call. The maestro and Popcorn
    // version providers are built twice: one set goes to the overview item provider,
    // the other to playbackComponent, and the two sets share no instances.
    val graph = this
    val lfvpApi = graph.lfvpApi
    val platformConfig = graph.platformConfig
    val app = graph.app
    val resourceProvider = VtmGoProfileResourceProvider(app.resources)
    val fontLoader = AndroidFontLoader(app, 2)
    val fontLoaderLambda = `OfflineManagerKt$$ExternalSyntheticLambda0`(fontLoader, 18)
    val authenticationManager = ProfileAuthenticationManager(graph.authManager, 0)
    val authenticationRepository = graph.authManager
    // This is one of three DefaultAppModeManager instances built in this branch over
    // the same sharedPrefs. Each consumer gets its own instance.
    val appModeManager = DefaultAppModeManager(graph.sharedPrefs)
    val maestro = graph.maestro
    val configParserLambda = `LfvpConfigParserKt$$ExternalSyntheticLambda0`(5)
    val maestroLambda = `OfflineManagerKt$$ExternalSyntheticLambda0`(10, maestro, configParserLambda)
    val versionMaestro = graph.maestro
    val popcorn = Popcorn
    val versionReference = `VtmGoDependencyGraph$createPushHelper$3`(0, 3, Popcorn::class.java,
        popcorn, "version", "getVersion()Ljava/lang/String;")
    val versionProvider = `PopcornVersionProviderKt$sam$be_pellatix_lfvp_profile_api_PopcornVersionProvider$0`(versionReference)
    val maestroVersionLambda = `MaestroPopcornVersionProviderKt$$ExternalSyntheticLambda0`(versionMaestro,
        versionProvider)
    val overviewAppModeManager = DefaultAppModeManager(graph.sharedPrefs)
    val appModeLambda = `OfflineManagerKt$$ExternalSyntheticLambda0`(overviewAppModeManager, 14)
    val appModePort = WebMessagePortImpl(appModeLambda)
    // The TV flag is checked first, so a TV with a wide screen still counts as TV.
    // Otherwise a smallest width of 600dp or more means tablet, e.g. 600 gives
    // TABLET_SW600 and 599 gives PHONE.
    val formFactor = if (app.resources.getBoolean(R.bool.is_tv)) {
        FormFactorType.TV
    } else if (app.resources.configuration.smallestScreenWidthDp >= 600) {
        FormFactorType.TABLET_SW600
    } else {
        FormFactorType.PHONE
    }
    // Only the TV provider receives appModeManager. Tablets and phones both get the
    // mobile provider.
    val overviewItemProvider: AuthenticatedProfileOverviewItemProvider = if (formFactor == FormFactorType.TV) {
        `VtmGoAuthenticatedProfileOverviewItemProviderKt$vtmGoTvAuthenticatedProfileOverviewItemProvider$1`(
            appModePort, authenticationRepository, appModeManager, maestroLambda, maestroVersionLambda)
    } else {
        `VtmGoAuthenticatedProfileOverviewItemProviderKt$vtmGoMobileAuthenticatedProfileOverviewItemProvider$1`(
            appModePort, authenticationRepository, maestroLambda, maestroVersionLambda)
    }
    val secondFontLoader = AndroidFontLoader(app, 2)
    val secondMaestro = graph.maestro
    val secondConfigParserLambda = `LfvpConfigParserKt$$ExternalSyntheticLambda0`(5)
    val secondMaestroLambda = `OfflineManagerKt$$ExternalSyntheticLambda0`(10, secondMaestro,
        secondConfigParserLambda)
    val secondVersionMaestro = graph.maestro
    val secondVersionReference = `VtmGoDependencyGraph$createPushHelper$3`(0, 3, Popcorn::class.java,
        popcorn, "version", "getVersion()Ljava/lang/String;")
    val secondVersionProvider = `PopcornVersionProviderKt$sam$be_pellatix_lfvp_profile_api_PopcornVersionProvider$0`(secondVersionReference)
    val secondMaestroVersionLambda = `MaestroPopcornVersionProviderKt$$ExternalSyntheticLambda0`(
        secondVersionMaestro, secondVersionProvider)
    val playbackComponent = zzu(secondFontLoader, secondMaestroLambda, secondMaestroVersionLambda, 1)
    val memoryCache = RealStrongMemoryCache(AtomicBoolean(graph.sharedPrefManager))
    val preferenceUtils = PreferenceUtils(memoryCache, 17)
    val profileAppModeManager = DefaultAppModeManager(graph.sharedPrefs)
    val sharedPrefs = graph.sharedPrefs
    val currentTimeProvider = DefaultCurrentTimeProvider()
    val bootstrapDns = BootstrapDns(graph.analyticsEventTracker,
        `SlideKitkat$2`.tvMenuInvalidator(second))
    val navigator = graph.vtmGoNavigator()
    val thirdConfigParserLambda = `LfvpConfigParserKt$$ExternalSyntheticLambda0`(5)
    `LfvpConfigParserKt$$ExternalSyntheticLambda0`(thirdConfigParserLambda, 13)
    val errorDataHandler = graph.createErrorDataHandler()
    val downloadsErrorHandler = DefaultDownloadsRedirectionErrorHandler(errorDataHandler)
    val privacyGateSdk = graph.privacyGateSdk
    val logoutInteractor = graph.logoutInteractor()
    val retrofitBuilder = Retrofit.Builder(0)
    retrofitBuilder.callFactory = navigator
    retrofitBuilder.baseUrl = downloadsErrorHandler
    retrofitBuilder.converterFactories = privacyGateSdk
    retrofitBuilder.callAdapterFactories = logoutInteractor
    // Maestro is fetched here although the validator does not use it
    graph.maestro
    val codeChallengeValidator = E2EAwareMathCodeChallengeValidator()
    val bitmapService = ImmutableHardwareBitmapService(graph.buildType)
    return ProfileFeatureFragmentFactory(lfvpApi, platformConfig, resourceProvider, fontLoaderLambda,
        authenticationManager, overviewItemProvider, playbackComponent, preferenceUtils,
        profileAppModeManager, sharedPrefs, currentTimeProvider, bootstrapDns, retrofitBuilder,
        codeChallengeValidator, bitmapService)
}
