package be.pellatix.vtmgo

import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import androidx.fragment.app.FragmentFactory
import androidx.preference.PreferenceManager
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.analytics.data.GemiusStartupAction
import be.pellatix.lfvp.analytics.tracking.api.DefaultTrackingSdk
import be.pellatix.lfvp.common.ApplicationScopeImpl
import be.pellatix.lfvp.common.BlurredBitmapHolder
import be.pellatix.lfvp.common.BuildType
import be.pellatix.lfvp.common.DelegatingFragmentFactory
import be.pellatix.lfvp.common.LocaleStartUpAction
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.common.domain.createMoshiInstance
import be.pellatix.lfvp.common.navigation.NavGraphProvider
import be.pellatix.lfvp.common.presentation.IntentToDeeplinkActionMapper
import be.pellatix.lfvp.common.presentation.StartUpSequenceInteractor
import be.pellatix.lfvp.common.presentation.intentToDeeplinkActionMapper
import be.pellatix.lfvp.common.presentation.startupaction.MediaDrmReleaseTimeoutCrashFixStartupAction
import be.pellatix.lfvp.common.presentation.startupaction.StartupAction
import be.pellatix.lfvp.components.login.DefaultLoginDeviceRegistrationInfoProvider
import be.pellatix.lfvp.components.privacy.ConsentReadyAwarePrivacyGateSdk
import be.pellatix.lfvp.download.di.DownloadFeatureModuleFactory
import be.pellatix.lfvp.features.limit.account.sharing.LimitAccountSharingAwaiter
import be.pellatix.lfvp.login.api.LoginDeviceRegistrationInfoProvider
import be.pellatix.lfvp.navigation.vtmgo.VtmGoExternalDeeplinkParser
import be.pellatix.lfvp.trending.repo.DefaultTrendingBadgeRepository
import be.pellatix.vtmgo.components.analytics.VtmGoCIMEventDependencyContainerHolderStartUpAction
import be.pellatix.vtmgo.components.navigation.VtmGoNavGraphProvider
import be.pellatix.vtmgo.features.live.DefaultLiveListeners
import coil3.ComponentRegistryBuilderLambda
import com.squareup.moshi.Moshi

/**
 * The composition root: creates the app's classes and joins them. Members that stand for one
 * shared instance are lazy; the create functions build a new instance on each call.
 */
class VtmGoDependencyGraph(val app: VtmGoApplication) {

    val sharedPrefs: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(app) }

    val buildType: BuildType by lazy {
        if (app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) BuildType.DEBUG else BuildType.RELEASE
    }

    val applicationScope: ApplicationScopeImpl by lazy { ApplicationScopeImpl() }

    internal val authManager: DefaultAuthenticationRepository by lazy {
        DefaultAuthenticationRepository(sharedPrefs)
    }

    val platformConfig: PlatformConfig by lazy { PlatformConfig() }

    val moshi: Moshi by lazy { createMoshiInstance() }

    val blurredBitmapHolder: BlurredBitmapHolder by lazy { BlurredBitmapHolder(applicationScope) }

    val liveListeners: DefaultLiveListeners by lazy { DefaultLiveListeners() }

    val trendingBadgeRepository: DefaultTrendingBadgeRepository by lazy {
        DefaultTrendingBadgeRepository(ServerEnvRepo(sharedPrefs))
    }

    val trendingDependencyFactory: TrendingDependencyFactory by lazy { TrendingDependencyFactory(this) }

    val analyticsEventTracker: FirebaseAnalyticsEventTracker by lazy {
        VtmGoServiceFactory(this, 7)() as FirebaseAnalyticsEventTracker
    }

    val downloadFeatureModuleFactory: DownloadFeatureModuleFactory by lazy {
        VtmGoServiceFactory(this, 0)() as DownloadFeatureModuleFactory
    }

    val trackingSdk: DefaultTrackingSdk by lazy { VtmGoServiceFactory(this, 8)() as DefaultTrackingSdk }

    val privacyGateSdk: ConsentReadyAwarePrivacyGateSdk by lazy {
        VtmGoServiceFactory(this, 9)() as ConsentReadyAwarePrivacyGateSdk
    }

    val castSender: Any by lazy { VtmGoServiceFactory(this, 10)() }

    val limitAccountSharingAwaiter: LimitAccountSharingAwaiter by lazy { LimitAccountSharingAwaiter() }

    val navGraphProvider: NavGraphProvider by lazy { VtmGoNavGraphProvider(moshi) }

    val intentToDeeplinkActionMapper: IntentToDeeplinkActionMapper by lazy {
        intentToDeeplinkActionMapper(VtmGoExternalDeeplinkParser())
    }

    val startUpSequenceInteractor: StartUpSequenceInteractor by lazy {
        VtmGoStartUpSequenceFactory(
            this,
            limitAccountSharingAwaiter,
            configProvider,
            lazy { intentToDeeplinkActionMapper },
        )()
    }

    /**
     * The fragment factories of the features, each created on first use; DelegatingFragmentFactory
     * asks them in this order.
     */
    val delegatingFragmentFactory: FragmentFactory by lazy {
        val downloadErrorAdapter = lazy { VtmGoServiceFactory(this, 4)() }
        val downloadsErrorNavigator = lazy { VtmGoFeatureFactoryProvider(this, downloadErrorAdapter, 2)() }
        DelegatingFragmentFactory(
            mutableListOf<Lazy<FragmentFactory>>(
                lazy { VtmGoFeatureFactoryProvider(this, downloadErrorAdapter, 0)() as FragmentFactory },
                lazy { VtmGoFeatureFactoryProvider(this, downloadsErrorNavigator, 1)() as FragmentFactory },
                lazy { VtmGoServiceFactory(this, 1)() as FragmentFactory },
                lazy { VtmGoServiceFactory(this, 2)() as FragmentFactory },
                lazy { VtmGoServiceFactory(this, 3)() as FragmentFactory },
                lazy { ComponentRegistryBuilderLambda(8, this, limitAccountSharingAwaiter)() as FragmentFactory },
            )
        )
    }

    /**
     * Each call builds a new provider; the device id it gives is kept in the shared preferences.
     */
    fun deviceRegistrationInfoProvider(): LoginDeviceRegistrationInfoProvider =
        DefaultLoginDeviceRegistrationInfoProvider(sharedPrefs)

    /**
     * Run in list order by the application's onCreate.
     */
    fun buildStartupActions(): List<StartupAction> = listOf(
        LocaleStartUpAction(),
        MediaDrmReleaseTimeoutCrashFixStartupAction.INSTANCE,
        GemiusStartupAction(buildType),
        VtmGoCIMEventDependencyContainerHolderStartUpAction(),
    )
}
