package be.pellatix.lfvp.live.di

import android.content.SharedPreferences

import androidx.emoji2.text.MetadataRepo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import be.pellatix.lfvp.cast.PopcornLfvpCastSender
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.features.live.DefaultLiveCallbacks
import be.pellatix.lfvp.features.storefront.DefaultStorefrontCallbacks
import be.pellatix.lfvp.features.storefront.FilterDisabledStorefrontContainerConfigurationProvider
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider
import be.pellatix.lfvp.live.interactor.LiveLoginInteractor
import be.pellatix.lfvp.live.network.LiveApi
import be.pellatix.lfvp.live.presentation.LiveFragment
import be.pellatix.lfvp.live.presentation.LiveRedirectionFragment
import be.pellatix.lfvp.storefront.MyListStorefrontFragment
import be.pellatix.lfvp.storefront.StorefrontContainerFragment
import be.pellatix.lfvp.storefront.StorefrontFragment
import be.pellatix.lfvp.storefront.SwimlaneDetailFragment
import be.pellatix.lfvp.storefront.di.StorefrontContext
import be.pellatix.lfvp.storefront.network.BrandingStyleResponse
import be.pellatix.lfvp.storefront.network.MarketingTeaserResponse
import be.pellatix.lfvp.storefront.network.OverlayResponse
import be.pellatix.lfvp.storefront.network.RowResponse
import be.pellatix.lfvp.storefront.network.StorefrontApi
import be.pellatix.lfvp.storefront.presentation.domain.ComingSoonVisualisationStrategy
import be.pellatix.vtmgo.`VtmGoDependencyGraph$mainDependencyFactory$2$6$1`
import be.pellatix.vtmgo.components.config.VtmGoConfigProvider
import be.pellatix.vtmgo.components.navigation.VtmGoLiveNavigator
import be.pellatix.vtmgo.features.live.DefaultLiveListeners
import be.pellatix.vtmgo.features.live.`MarketingKt$$ExternalSyntheticLambda0`
import be.pellatix.vtmgo.features.live.VtmGoFullscreenManager
import be.pellatix.vtmgo.features.live.VtmGoLiveDeviceInfoProvider
import be.pellatix.vtmgo.features.storefront.DefaultVtmGoStorefrontResourceProvider

import com.squareup.moshi.Moshi

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class LiveFeatureFragmentFactory : FragmentFactory {
    // 0 builds live fragments, 1 builds storefront fragments
    val classId: Int
    /**
     * These slots are typed Any because each constructor fills them with different types. Only
     * classId says which set is present.
     */
    val retrofit: Any
    val analyticsTracker: Any
    val appModeProvider: Any
    val authenticationManager: Any
    val configProvider: Any
    val deviceInfoProvider: Any
    val marketingOverlayPresenter: Any
    val navigator: Any
    val platformProvider: Any
    val liveListeners: Any
    val castSender: Any
    val videoPlayerViewProvider: LfvpPopcornVideoPlayerViewProvider
    val fullscreenManager: Any

    // StorefrontContext
    constructor(
        baseUrl: String,
        httpClient: OkHttpClient,
        moshi: Moshi,
        configProvider: VtmGoConfigProvider,
        metadataRepo: MetadataRepo,
        storefrontCallbacks: DefaultStorefrontCallbacks,
        resourceProvider: DefaultVtmGoStorefrontResourceProvider,
        debugSettings: SharedPreferences,
        authenticationProvider: DefaultAuthenticationRepository,
        appModeManager: DefaultAppModeManager,
        containerConfigurationProvider: FilterDisabledStorefrontContainerConfigurationProvider,
        videoPlayerViewProvider: LfvpPopcornVideoPlayerViewProvider,
        comingSoonVisualisationStrategy: ComingSoonVisualisationStrategy
    ) : super() {
        // Selects the storefront branch in instantiate. The Retrofit client is not built here but
        // on each instantiate call, from the stored URL, client and Moshi.
        this.classId = 1
        // Each slot receives the argument in the same position, not the one its name suggests:
        // retrofit holds baseUrl, analyticsTracker the OkHttpClient, appModeProvider the Moshi,
        // fullscreenManager the ComingSoonVisualisationStrategy. instantiate casts each slot back
        // by this position, so reordering either list breaks those casts.
        this.retrofit = baseUrl
        this.analyticsTracker = httpClient
        this.appModeProvider = moshi
        this.authenticationManager = configProvider
        this.configProvider = metadataRepo
        this.deviceInfoProvider = storefrontCallbacks
        this.marketingOverlayPresenter = resourceProvider
        this.navigator = debugSettings
        this.platformProvider = authenticationProvider
        this.liveListeners = appModeManager
        this.castSender = containerConfigurationProvider
        this.videoPlayerViewProvider = videoPlayerViewProvider
        this.fullscreenManager = comingSoonVisualisationStrategy
    }

    // LiveContext
    constructor(
        retrofit: Retrofit,
        analyticsTracker: DefaultLiveCallbacks,
        appModeProvider: `VtmGoDependencyGraph$mainDependencyFactory$2$6$1`,
        authenticationManager: LiveLoginInteractor,
        configProvider: Lazy<VtmGoConfigProvider>,
        deviceInfoProvider: VtmGoLiveDeviceInfoProvider,
        marketingOverlayPresenter: `MarketingKt$$ExternalSyntheticLambda0`,
        navigator: VtmGoLiveNavigator,
        platformProvider: PlatformConfig,
        liveListeners: DefaultLiveListeners,
        castSender: PopcornLfvpCastSender,
        fullscreenManager: VtmGoFullscreenManager,
        videoPlayerViewProvider: LfvpPopcornVideoPlayerViewProvider
    ) : super() {
        // Selects the live branch. Here every slot holds the type its name suggests, and the
        // Retrofit is already built.
        this.classId = 0
        this.retrofit = retrofit
        this.analyticsTracker = analyticsTracker
        this.appModeProvider = appModeProvider
        this.authenticationManager = authenticationManager
        this.configProvider = configProvider
        this.deviceInfoProvider = deviceInfoProvider
        this.marketingOverlayPresenter = marketingOverlayPresenter
        this.navigator = navigator
        this.platformProvider = platformProvider
        this.liveListeners = liveListeners
        this.castSender = castSender
        this.fullscreenManager = fullscreenManager
        this.videoPlayerViewProvider = videoPlayerViewProvider
    }

    /**
     * Any classId other than 0 takes the storefront branch. A cast there fails with
     * ClassCastException if the slots were not filled by the matching constructor.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        when (classId) {
            0 -> {
                val context = LiveContext(
                    (retrofit as Retrofit).create(LiveApi::class.java),
                    analyticsTracker as DefaultLiveCallbacks,
                    appModeProvider as `VtmGoDependencyGraph$mainDependencyFactory$2$6$1`,
                    authenticationManager as LiveLoginInteractor,
                    configProvider as Lazy<VtmGoConfigProvider>,
                    deviceInfoProvider as VtmGoLiveDeviceInfoProvider,
                    marketingOverlayPresenter as `MarketingKt$$ExternalSyntheticLambda0`,
                    navigator as VtmGoLiveNavigator,
                    platformProvider as PlatformConfig,
                    liveListeners as DefaultLiveListeners,
                    castSender as PopcornLfvpCastSender,
                    fullscreenManager as VtmGoFullscreenManager,
                    videoPlayerViewProvider
                )
                // The name is compared with the fully qualified class name, so only exact class
                // matches are built here. Any other name, including subclasses, goes to the
                // default factory, which instantiates through the fragment's no-argument
                // constructor.
                return when (className) {
                    LiveRedirectionFragment::class.java.name -> LiveRedirectionFragment(context)

                    LiveFragment::class.java.name -> LiveFragment(context)

                    else -> super.instantiate(classLoader, className)
                }
            }

            else -> {
                // Storefront responses need their polymorphic adapters registered on the shared Moshi
                val moshi = (appModeProvider as Moshi).newBuilder()
                    .add(BrandingStyleResponse.polymorphicAdapter)
                    .add(RowResponse.polymorphicAdapter)
                    .add(OverlayResponse.polymorphicAdapter)
                    .add(MarketingTeaserResponse.Target.polymorphicAdapter)
                    .build()
                // Every call builds a new Moshi, Retrofit and StorefrontApi, so no client state is
                // kept between fragments. The live branch likewise calls create on the stored
                // Retrofit each time.
                val storefrontApi = Retrofit.Builder()
                    .client(analyticsTracker as OkHttpClient)
                    .baseUrl(retrofit as String)
                    .addConverterFactory(MoshiConverterFactory.create(moshi))
                    .build()
                    .create(StorefrontApi::class.java)
                // Arguments are positional, so they must follow the StorefrontContext parameter
                // order. The cast types mirror the storefront constructor's parameter types.
                val context = StorefrontContext(
                    storefrontApi,
                    authenticationManager as VtmGoConfigProvider,
                    configProvider as MetadataRepo,
                    deviceInfoProvider as DefaultStorefrontCallbacks,
                    marketingOverlayPresenter as DefaultVtmGoStorefrontResourceProvider,
                    navigator as SharedPreferences,
                    platformProvider as DefaultAuthenticationRepository,
                    liveListeners as DefaultAppModeManager,
                    castSender as FilterDisabledStorefrontContainerConfigurationProvider,
                    videoPlayerViewProvider,
                    fullscreenManager as ComingSoonVisualisationStrategy
                )
                // A fresh StorefrontContext is made for each fragment, so fragments created by
                // this factory never share one.
                return when (className) {
                    StorefrontFragment::class.java.name -> StorefrontFragment(context)

                    StorefrontContainerFragment::class.java.name -> StorefrontContainerFragment(context)

                    MyListStorefrontFragment::class.java.name -> MyListStorefrontFragment(context, null)

                    SwimlaneDetailFragment::class.java.name -> SwimlaneDetailFragment(context)

                    else -> super.instantiate(classLoader, className)
                }
            }
        }
    }

}
