/*
 * Every object the app needs is built from the VtmGoApplication and its default shared
 * preferences, which most members read either directly or through a ServerEnvRepo over them.
 * Reading a lazy member first builds the members it names, so one read can pull in a whole chain.
 * For example, updateAccountConsentUseCase builds accountConsentRepository, then lfvpApi,
 * lfvpHttpClient, authManager and popcornHttpClient. mainDependencyFactory joins most shared
 * members for the main screen, while delegatingFragmentFactory defers each feature's factory until
 * it is needed. buildStartupActions returns a fresh list on each call, and its consent observer
 * receives the same scope, authentication repository and use case instances as the rest of the
 * graph.
 */
package be.pellatix.vtmgo

import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import androidx.fragment.app.FragmentFactory
import androidx.preference.PreferenceManager
import arrow.atomic.AtomicBoolean
import be.pellatix.lfvp.analytics.DefaultExtrasProvider
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.app.common.R as CommonR
import be.pellatix.lfvp.libs.common.R as LibsR
import be.pellatix.lfvp.dmoi.VtmGoDmoiIdProvider
import be.pellatix.lfvp.privacy.accountconsent.AccountConsentDataSource
import be.pellatix.lfvp.privacy.accountconsent.AccountConsentRepository
import be.pellatix.lfvp.privacy.accountconsent.api.AccountConsentApi
import be.pellatix.lfvp.privacy.accountconsent.UpdateAccountConsentUseCase
import be.pellatix.lfvp.privacy.accountconsent.defaultUpdateAccountConsentUseCase
import be.pellatix.lfvp.privacy.accountconsent.AccountConsentEntityMapper
import be.pellatix.lfvp.cast.PopcornLfvpCastSender
import be.pellatix.lfvp.common.ApplicationScopeImpl
import be.pellatix.lfvp.common.BlurredBitmapHolder
import be.pellatix.lfvp.common.BuildType
import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.common.DelegatingFragmentFactory
import be.pellatix.lfvp.common.LifecycleObserversStartUpAction
import be.pellatix.lfvp.common.LocaleStartUpAction
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.common.di.DefaultMainDependencyFactory
import be.pellatix.lfvp.common.domain.createMoshiInstance
import be.pellatix.lfvp.common.navigation.NavGraphProvider
import be.pellatix.lfvp.common.presentation.IntentToDeeplinkActionMapper
import be.pellatix.lfvp.common.presentation.MainDependencyFactory
import be.pellatix.lfvp.common.presentation.ShouldHideSplash
import be.pellatix.lfvp.common.presentation.StartUpSequenceInteractor
import be.pellatix.lfvp.common.presentation.intentToDeeplinkActionMapper
import be.pellatix.lfvp.common.presentation.startupaction.MediaDrmReleaseTimeoutCrashFixStartupAction
import be.pellatix.lfvp.common.presentation.startupaction.StartupAction
import be.pellatix.lfvp.common.presentation.tv.LfvpTvMenuVisibilityHandler
import be.pellatix.lfvp.common.presentation.viewmodel.MainActivityViewModel
import be.pellatix.lfvp.common.presentation.viewmodel.TvMenuInvalidationState
import be.pellatix.lfvp.common.presentation.viewmodel.ViewStateMaker
import be.pellatix.lfvp.components.login.DefaultLoginDeviceRegistrationInfoProvider
import be.pellatix.lfvp.components.privacy.ConsentReadyAwarePrivacyGateSdk
import be.pellatix.lfvp.components.push.DefaultPushCallbacks
import be.pellatix.lfvp.config.LfvpConfigDataSource
import be.pellatix.lfvp.config.vtmGoConfigDataSource
import be.pellatix.lfvp.features.limit.account.sharing.LimitAccountSharingAwaiter
import be.pellatix.lfvp.features.offline.UpdateSelectedProfileTimestampInteractor
import be.pellatix.lfvp.live.domain.toLiveConfig
import be.pellatix.lfvp.login.api.LoginDeviceRegistrationInfoProvider
import be.pellatix.lfvp.maestro.MaestroImpl
import be.pellatix.lfvp.features.profile.ProfileAuthenticationManager
import be.pellatix.lfvp.profile.domain.DefaultShouldSelectProfileInteractor
import be.pellatix.lfvp.profile.domain.mobileShouldSelectProfileCallback
import be.pellatix.lfvp.profile.domain.tvShouldSelectProfileCallback
import be.pellatix.lfvp.navigation.vtmgo.VtmGoExternalDeeplinkParser
import be.pellatix.lfvp.push.internal.DefaultPushHelper
import be.pellatix.lfvp.trending.repo.DefaultTrendingBadgeRepository
import be.pellatix.vtmgo.components.config.VtmGoConfigProvider
import be.pellatix.vtmgo.components.navigation.VtmGoNavGraphProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import be.pellatix.lfvp.analytics.tracking.api.DefaultTrackingSdk
import be.pellatix.vtmgo.di.createDPGPush
import be.pellatix.vtmgo.di.dropdownFragmentFactory
import be.pellatix.lfvp.download.di.DownloadFeatureModuleFactory
import be.pellatix.vtmgo.features.download.VtmGoDownloadResourceProvider
import be.pellatix.vtmgo.di.fetchTvMenuConfigInteractor
import be.pellatix.vtmgo.di.tvMenuDestinationChangedListener
import be.pellatix.vtmgo.features.live.DefaultLiveListeners
import be.pellatix.vtmgo.di.createLfvpApi
import be.pellatix.vtmgo.di.createLfvpHttpClient
import be.pellatix.vtmgo.di.createPopcornHttpClient
import be.pellatix.vtmgo.di.analyticsStartupActions
import be.pellatix.vtmgo.di.createDmoiIdProvider
import be.pellatix.vtmgo.di.createPrivacyGateSdk
import be.pellatix.vtmgo.di.createTrackingSdk
import be.pellatix.vtmgo.di.functionalPopUpFragmentFactory
import be.pellatix.vtmgo.di.mainNavigator
import be.pellatix.vtmgo.di.offlineFragmentFactory
import be.pellatix.vtmgo.di.downloadFragmentFactory
import be.pellatix.vtmgo.di.downloadsErrorNavigator
import be.pellatix.lfvp.download.domain.DownloadErrorAction
import be.pellatix.vtmgo.di.popcornStartupAction
import be.pellatix.vtmgo.di.popcornInitializerStartupAction
import be.pellatix.vtmgo.di.videoPlayerFragmentFactory
import be.pellatix.vtmgo.di.pushFragmentFactory
import be.pellatix.vtmgo.di.profileFragmentFactory
import be.pellatix.vtmgo.di.landingPageFragmentFactory
import be.pellatix.vtmgo.di.storefrontFragmentFactory
import be.pellatix.vtmgo.di.collectionFragmentFactory
import be.pellatix.vtmgo.di.searchFragmentFactory
import be.pellatix.vtmgo.di.marketingFragmentFactory
import be.pellatix.vtmgo.di.accountSharingFragmentFactory
import be.pellatix.vtmgo.di.detailsFragmentFactory
import be.pellatix.vtmgo.di.liveFragmentFactory
import be.pellatix.vtmgo.di.subscriptionFragmentFactory
import be.pellatix.vtmgo.di.upsellFragmentFactory
import be.pellatix.vtmgo.di.trendingFragmentFactory
import be.pellatix.vtmgo.di.createNotificationChannelStartupAction
import be.pellatix.vtmgo.di.workerStartUpAction
import be.pellatix.vtmgo.di.tvMenuItemSelectionListener
import be.pellatix.vtmgo.di.loginFragmentFactory
import be.pellatix.vtmgo.di.loginPersuasionFragmentFactory
import be.pellatix.vtmgo.di.errorFragmentFactory
import be.pellatix.vtmgo.di.logoutInteractor
import be.pellatix.vtmgo.di.settingsFragmentFactory
import be.pellatix.vtmgo.di.developerSettingsFragmentFactory
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The composition root: creates the app's classes and joins them. Members that stand for one
 * shared instance are lazy; the create functions build a new instance on each call.
 */
class VtmGoDependencyGraph(val app: VtmGoApplication) {

    /**
     * Read by authManager, the app-mode managers, every ServerEnvRepo, the consent repository, the
     * profile timestamp interactor and each push helper or device registration provider, so all of
     * them see one store.
     */
    val sharedPrefs: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(app) }

    /**
     * This follows the installed package's FLAG_DEBUGGABLE bit, not a compile-time constant.
     * ShouldHideSplash is the only reader here.
     */
    val buildType: BuildType by lazy {
        // Because the infix and binds tighter than !=, this masks first and then compares the
        // result with zero.
        if (app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) BuildType.DEBUG else BuildType.RELEASE
    }

    /**
     * The blurred bitmap holder, the download module, every push helper and the account consent
     * lifecycle observer all receive this one scope.
     */
    val applicationScope: ApplicationScopeImpl by lazy { ApplicationScopeImpl() }

    /**
     * Internal, and shared by the HTTP client, the analytics extras, the push helpers, the profile
     * interactor, the main factory and the consent observer, so they all see one sign-in state.
     */
    internal val authManager: DefaultAuthenticationRepository by lazy {
        DefaultAuthenticationRepository(sharedPrefs)
    }

    /**
     * Its zone is passed with each account consent request, and the config provider receives the
     * same instance.
     */
    val platformConfig: PlatformConfig by lazy { PlatformConfig() }

    /**
     * This one instance is shared by the Retrofit API, the nav graph provider and the error-action
     * adapters created inside the download and details fragment factories.
     */
    val moshi: Moshi by lazy { createMoshiInstance() }

    /**
     * Besides serving as the base for lfvpHttpClient, the download module receives this client
     * directly.
     */
    val popcornHttpClient: OkHttpClient by lazy { createPopcornHttpClient() }

    /**
     * The token refresh goes through the plain player client, without the refreshing authenticator.
     */
    val lfvpHttpClient: OkHttpClient by lazy {
        // The arguments are evaluated left to right, so the first read builds sharedPrefs, then
        // authManager, then popcornHttpClient.
        createLfvpHttpClient(app, sharedPrefs, authManager, popcornHttpClient)
    }

    /**
     * Calls made through it use lfvpHttpClient; updateAccountConsentUseCase creates its
     * AccountConsentApi from this instance.
     */
    val lfvpApi: Retrofit by lazy { createLfvpApi(sharedPrefs, lfvpHttpClient, moshi) }

    val trackingSdk: DefaultTrackingSdk by lazy { createTrackingSdk() }

    /**
     * The config data source fetches from lfvpHttpClient. The two lambdas pull the live config and
     * the minimum required version out of each config it loads.
     */
    val configProvider: VtmGoConfigProvider by lazy {
        // urlForConfig returns a plain String, so the server environment in the preferences is
        // read once, when this provider is first built. A later environment switch does not reach
        // this instance.
        VtmGoConfigProvider(
            vtmGoConfigDataSource(LfvpConfigDataSource(lfvpHttpClient, urlForConfig(ServerEnvRepo(sharedPrefs)))),
            { it.toLiveConfig() },
            { it.minimumRequiredVersion },
            app,
            platformConfig,
        )
    }

    val blurredBitmapHolder: BlurredBitmapHolder by lazy { BlurredBitmapHolder(applicationScope) }

    val trendingBadgeRepository: DefaultTrendingBadgeRepository by lazy {
        // This is a fresh ServerEnvRepo over the same preferences, so it reads the same stored
        // environment as the config provider.
        DefaultTrendingBadgeRepository(ServerEnvRepo(sharedPrefs))
    }

    /**
     * It receives the whole graph, so it can read any member here, which builds that member on
     * first use.
     */
    val trendingDependencyFactory: TrendingDependencyFactory by lazy { TrendingDependencyFactory(this) }

    /**
     * FirebaseAnalytics.getInstance returns the process-wide instance, so this tracker shares it
     * with the consent listener of privacyGateSdk.
     */
    val analyticsEventTracker: FirebaseAnalyticsEventTracker by lazy {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(app.applicationContext)
        // The connectivity manager, the punctuation regex and the date format are wrapped in lazy,
        // so each is created only when the extras provider first uses it. Locale.ROOT keeps the
        // yyyyMMdd output as eight ASCII digits whatever the device locale.
        // deviceRegistrationInfoProvider() creates its own provider here.
        FirebaseAnalyticsEventTracker(
            firebaseAnalytics,
            DefaultExtrasProvider(
                app,
                DefaultAppModeManager(sharedPrefs),
                authManager,
                lazy { app.getSystemService(ConnectivityManager::class.java) },
                sharedPrefs,
                deviceRegistrationInfoProvider(),
                lazy { "\\p{Punct}".toRegex() },
                lazy { SimpleDateFormat("yyyyMMdd", Locale.ROOT) },
            ),
        )
    }

    /**
     * The start-up sequence receives this same instance.
     */
    val limitAccountSharingAwaiter: LimitAccountSharingAwaiter by lazy { LimitAccountSharingAwaiter() }

    val navGraphProvider: NavGraphProvider by lazy { VtmGoNavGraphProvider(moshi) }

    val intentToDeeplinkActionMapper: IntentToDeeplinkActionMapper by lazy {
        // Also shared by the start-up sequence and the main factory, so both map intents with the
        // same external deeplink parser.
        intentToDeeplinkActionMapper(VtmGoExternalDeeplinkParser())
    }

    val startUpSequenceInteractor: StartUpSequenceInteractor by lazy {
        // The trailing () invokes the factory at once, so this property holds the interactor
        // itself. configProvider and the deeplink mapper are passed as lazy values, so the first
        // read of this property does not build them.
        VtmGoStartUpSequenceFactory(
            this,
            limitAccountSharingAwaiter,
            lazy { configProvider },
            lazy { intentToDeeplinkActionMapper },
        )()
    }

    /**
     * The gate of the device kind with the listeners it hands each consent to (createPrivacyGateSdk).
     */
    val accountConsentRepository: AccountConsentRepository by lazy {
        // updateAccountConsentUseCase receives this same instance, built over the shared
        // preferences and Moshi.
        AccountConsentRepository(sharedPrefs, moshi, AccountConsentEntityMapper())
    }

    /**
     * Stores the account's consent from the backend: on each resume of a signed-in app and after a TV sign-in.
     */
    val updateAccountConsentUseCase: UpdateAccountConsentUseCase by lazy {
        // The consent request goes through lfvpApi, so it inherits lfvpHttpClient's authentication
        // handling, and it carries platformConfig.zone.
        defaultUpdateAccountConsentUseCase(
            accountConsentRepository,
            AccountConsentDataSource(lfvpApi.create(AccountConsentApi::class.java), platformConfig.zone),
        )
    }

    /**
     * One instance for the graph; mainDependencyFactory receives it.
     */
    val privacyGateSdk: ConsentReadyAwarePrivacyGateSdk by lazy { createPrivacyGateSdk() }

    /**
     * One per graph: Popcorn's start-up, the live screen and the player share its session listeners.
     */
    val castSender: PopcornLfvpCastSender by lazy { PopcornLfvpCastSender(app) }

    /**
     * One per graph: the privacy gate's consent listener and the cast sender's user information read the same SDK.
     */
    val dmoiIdProvider: VtmGoDmoiIdProvider by lazy { createDmoiIdProvider() }

    /**
     * The same interactor as the start-up sequence builds: TV and mobile differ only in the callback.
     */
    val shouldSelectProfileInteractor: DefaultShouldSelectProfileInteractor by lazy {
        // The is_tv boolean resource is read once, at first access, and fixes the callback for the
        // rest of the process.
        DefaultShouldSelectProfileInteractor(
            ProfileAuthenticationManager(authManager),
            DefaultAppModeManager(sharedPrefs),
            DefaultCurrentTimeProvider(),
            if (app.resources.getBoolean(LibsR.bool.is_tv)) tvShouldSelectProfileCallback() else mobileShouldSelectProfileCallback(),
        )
    }

    /**
     * The download module gets popcornHttpClient, not the lfvp client.
     */
    val downloadFeatureModuleFactory: DownloadFeatureModuleFactory by lazy {
        // The resource provider wraps the app's resources as they are when this is first read.
        DownloadFeatureModuleFactory(
            app,
            applicationScope,
            popcornHttpClient,
            VtmGoDownloadResourceProvider(app.resources),
        )
    }

    val liveListeners: DefaultLiveListeners by lazy { DefaultLiveListeners() }

    /**
     * The single instance handed to mainDependencyFactory.
     */
    val maestro: MaestroImpl by lazy { MaestroImpl() }

    val tvMenuVisibilityHandler: LfvpTvMenuVisibilityHandler by lazy { LfvpTvMenuVisibilityHandler() }

    /**
     * Shared with the main factory, so every reader of the main factory sees the same menu
     * invalidation state.
     */
    val tvMenuInvalidationState: TvMenuInvalidationState by lazy { TvMenuInvalidationState() }

    /**
     * The fragment factories of the features, each created on first use; DelegatingFragmentFactory
     * asks them in this order.
     */
    internal val delegatingFragmentFactory: DelegatingFragmentFactory by lazy {
        // Each entry is a Lazy, so a feature's factory is built only when the delegating factory
        // first reaches it. Nested lazies push the download error navigator and the Moshi adapters
        // back further still. Settings receives a push helper of its own from createPushHelper,
        // and the error screen receives its own logoutInteractor().
        DelegatingFragmentFactory(
            mutableListOf<Lazy<FragmentFactory>>(
                lazy { offlineFragmentFactory() },
                lazy { loginFragmentFactory() }, lazy { landingPageFragmentFactory() }, lazy { loginPersuasionFragmentFactory() },
                lazy { settingsFragmentFactory(createPushHelper()) }, lazy { developerSettingsFragmentFactory() },
                lazy { videoPlayerFragmentFactory() },
                lazy { errorFragmentFactory(logoutInteractor()) },
                lazy { downloadFragmentFactory(lazy { downloadsErrorNavigator(lazy { moshi.adapter(DownloadErrorAction::class.java) }) }) },
                lazy { pushFragmentFactory() }, lazy { functionalPopUpFragmentFactory() },
                lazy { profileFragmentFactory() },
                lazy { storefrontFragmentFactory(lazy { configProvider }) },
                lazy { collectionFragmentFactory() },
                lazy { searchFragmentFactory() },
                lazy { liveFragmentFactory(lazy { configProvider }) },
                lazy { subscriptionFragmentFactory() }, lazy { upsellFragmentFactory() },
                lazy { trendingFragmentFactory() },
                lazy { marketingFragmentFactory() }, lazy { accountSharingFragmentFactory() },
                lazy { detailsFragmentFactory(lazy { moshi.adapter(be.pellatix.lfvp.details.presentation.DetailsErrorAction::class.java) }) },
                lazy { dropdownFragmentFactory() },
            )
        )
    }

    val mainDependencyFactory: MainDependencyFactory by lazy {
        // configurationController starts false. Reselecting a bottom item pops back to that item's
        // destination but keeps it, because inclusive is false. The bottom-nav and cast-button
        // change listeners, externalAnalyticsInteractor and lineIdManager do nothing. The route
        // checks are plain prefix tests, so "player/42" and also "players" count as fullscreen.
        // The TV menu hides for routes listed under startup, landing_page or player, and maps
        // search, live and profile to their menu ids. pushHelper is a new instance, separate from
        // the one in settings.
        DefaultMainDependencyFactory(
            authManager = authManager,
            navGraphProvider = navGraphProvider,
            configurationController = AtomicBoolean(false),
            appMenuProvider = { CommonR.menu.default_bottom_nav_menu },
            navigator = mainNavigator(),
            rootNavigationItemSelectionListener = tvMenuItemSelectionListener(),
            bottomNavDestinationChangedListener = { _, _, _ -> },
            bottomNavigationReselectionListener = { item, navController -> navController.popBackStack(item.itemId, false) },
            chromeCastButtonDestinationChangeListener = { _, _ -> },
            delegatingFragmentFactory = delegatingFragmentFactory,
            tvMenuVisibilityHandler = tvMenuVisibilityHandler,
            fetchTvMenuConfigInteractor = fetchTvMenuConfigInteractor,
            tvMenuDestinationChangedListener = tvMenuDestinationChangedListener(
                hiddenRoutePrefixes = listOf("startup", "landing_page", "player"),
                menuIdsByRoute = mapOf(
                    "search" to CommonR.id.root_nav_search,
                    "live" to CommonR.id.root_nav_live,
                    "profile" to CommonR.id.root_nav_profile,
                ),
            ),
            privacyGateSdk = privacyGateSdk,
            pushHelper = createPushHelper(),
            maestro = maestro,
            routeFullscreenProvider = { route -> route.startsWith("player") },
            updateSelectedProfileTimestampInteractor = UpdateSelectedProfileTimestampInteractor(sharedPrefs, DefaultCurrentTimeProvider()),
            shouldSelectProfileInteractor = shouldSelectProfileInteractor,
            appCommonAnalyticsTracker = DefaultPushCallbacks(analyticsEventTracker),
            viewStateMaker = { action -> MainActivityViewModel.ViewState(action) },
            startUpSequenceInteractor = startUpSequenceInteractor,
            intentToDeeplinkActionMapper = intentToDeeplinkActionMapper,
            shouldHideSplash = ShouldHideSplash(buildType),
            tvMenuInvalidationState = tvMenuInvalidationState,
            externalAnalyticsInteractor = {},
            lineIdManager = {},
        )
    }

    /**
     * A new helper on each call, all sharing the application scope.
     */
    fun createPushHelper(): DefaultPushHelper = DefaultPushHelper(
        app,
        DefaultAppModeManager(sharedPrefs),
        createDPGPush(),
        authManager,
        DefaultPushCallbacks(analyticsEventTracker),
        applicationScope,
    )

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
        workerStartUpAction(),
        createNotificationChannelStartupAction(),
        MediaDrmReleaseTimeoutCrashFixStartupAction.INSTANCE,
        popcornStartupAction(),
        popcornInitializerStartupAction(),
        be.pellatix.vtmgo.features.details.ResumedActivity,
        LifecycleObserversStartUpAction(
            listOf(
                UpdateAccountConsentAppLifecycleObserver(
                    applicationScope,
                    authManager,
                    updateAccountConsentUseCase,
                ),
            ),
        ),
    ) + analyticsStartupActions()
}
