package be.pellatix.lfvp.live.di


import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.viewpager2.widget.FakeDrag
import androidx.work.impl.utils.PreferenceUtils

import arrow.atomic.AtomicBoolean

import be.pellatix.lfvp.features.live.DefaultLiveCallbacks
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider
import be.pellatix.lfvp.live.network.LiveApi
import be.pellatix.lfvp.live.presentation.LiveFragment
import be.pellatix.lfvp.live.presentation.LiveRedirectionFragment
import be.pellatix.vtmgo.VtmGoMainDependencyFactoryCallback
import be.pellatix.vtmgo.components.navigation.VtmGoLiveNavigator
import be.pellatix.vtmgo.features.live.DefaultLiveListeners
import be.pellatix.vtmgo.features.live.MarketingSyntheticLambda
import be.pellatix.vtmgo.features.live.VtmGoFullscreenManager
import be.pellatix.vtmgo.features.live.VtmGoLiveDeviceInfoProvider

import coil3.Extras



import retrofit2.Retrofit

class LiveFeatureFragmentFactory : FragmentFactory {
    // 0 builds live fragments; the storefront fragments are built by StorefrontFeatureFragmentFactory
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

    // LiveContext
    constructor(
        retrofit: Retrofit,
        analyticsTracker: DefaultLiveCallbacks,
        appModeProvider: VtmGoMainDependencyFactoryCallback,
        authenticationManager: PreferenceUtils,
        configProvider: AtomicBoolean,
        deviceInfoProvider: VtmGoLiveDeviceInfoProvider,
        marketingOverlayPresenter: MarketingSyntheticLambda,
        navigator: VtmGoLiveNavigator,
        platformProvider: Extras.Key<*>,
        liveListeners: DefaultLiveListeners,
        castSender: FakeDrag,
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

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        when (classId) {
            0 -> {
                val context = LiveContext(
                    api = (retrofit as Retrofit).create(LiveApi::class.java),
                    analyticsTracker = analyticsTracker as DefaultLiveCallbacks,
                    appModeProvider = appModeProvider as VtmGoMainDependencyFactoryCallback,
                    authenticationManager = authenticationManager as PreferenceUtils,
                    configProvider = configProvider as AtomicBoolean,
                    deviceInfoProvider = deviceInfoProvider as VtmGoLiveDeviceInfoProvider,
                    marketingOverlayPresenter = marketingOverlayPresenter as MarketingSyntheticLambda,
                    navigator = navigator as VtmGoLiveNavigator,
                    platformProvider = platformProvider as Extras.Key<*>,
                    liveListeners = liveListeners as DefaultLiveListeners,
                    castSender = castSender as FakeDrag,
                    fullscreenManager = fullscreenManager as VtmGoFullscreenManager,
                    videoPlayerViewProvider = videoPlayerViewProvider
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

            else -> return super.instantiate(classLoader, className)
        }
    }

}
