/*
 * Supplies the fragment manager with live-viewing fragments whose constructors need arguments that
 * the default reflection path cannot provide. The constructor stores each collaborator in an
 * untyped field. `instantiate` casts them back, bundles them with a freshly created `LiveApi` into
 * one `LiveContext`, and passes that context to the requested live fragment class. Any other class
 * name goes to the base `FragmentFactory`. Restored fragments are also rebuilt through
 * `instantiate` from only a class name, so every dependency must already be held here.
 */
package be.pellatix.lfvp.live.di


import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import be.pellatix.lfvp.cast.PopcornLfvpCastSender
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.features.live.DefaultLiveCallbacks
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider
import be.pellatix.lfvp.live.interactor.LiveLoginInteractor
import be.pellatix.lfvp.live.network.LiveApi
import be.pellatix.lfvp.live.presentation.LiveFragment
import be.pellatix.lfvp.live.presentation.LiveRedirectionFragment
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.vtmgo.components.config.VtmGoConfigProvider
import be.pellatix.vtmgo.components.navigation.VtmGoLiveNavigator
import be.pellatix.vtmgo.features.live.DefaultLiveListeners
import be.pellatix.vtmgo.features.live.LiveMarketingOverlayPresenter
import be.pellatix.vtmgo.features.live.VtmGoFullscreenManager
import be.pellatix.vtmgo.features.live.VtmGoLiveDeviceInfoProvider




import retrofit2.Retrofit

class LiveFeatureFragmentFactory : FragmentFactory {
    // 0 builds live fragments; the storefront fragments are built by StorefrontFeatureFragmentFactory
    val classId: Int
    /**
     * Held as `Any` and cast back to its constructor type in `instantiate`; the constructor
     * accepts only the matching types, so these casts succeed.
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
    /**
     * This is the only collaborator kept with its own type, so it reaches `LiveContext` without a
     * cast.
     */
    val videoPlayerViewProvider: LfvpPopcornVideoPlayerViewProvider
    val fullscreenManager: Any

    // LiveContext
    constructor(
        retrofit: Retrofit,
        analyticsTracker: DefaultLiveCallbacks,
        appModeProvider: DefaultAppModeManager,
        authenticationManager: LiveLoginInteractor,
        configProvider: Lazy<VtmGoConfigProvider>,
        deviceInfoProvider: VtmGoLiveDeviceInfoProvider,
        marketingOverlayPresenter: LiveMarketingOverlayPresenter,
        navigator: VtmGoLiveNavigator,
        platformProvider: PlatformConfig,
        liveListeners: DefaultLiveListeners,
        castSender: PopcornLfvpCastSender,
        fullscreenManager: VtmGoFullscreenManager,
        videoPlayerViewProvider: LfvpPopcornVideoPlayerViewProvider
    ) : super() {
        // Fixed at 0 here, so `instantiate` always takes its live branch.
        this.classId = 0
        this.retrofit = retrofit
        this.analyticsTracker = analyticsTracker
        this.appModeProvider = appModeProvider
        this.authenticationManager = authenticationManager
        // Stored as the `Lazy` wrapper rather than its value, so the config provider is not
        // resolved while the factory is built.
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
                // A new context, including a new `LiveApi` implementation from `Retrofit.create`,
                // is built on every call, so each fragment receives its own context instance.
                val context = LiveContext(
                    (retrofit as Retrofit).create(LiveApi::class.java),
                    analyticsTracker as DefaultLiveCallbacks,
                    appModeProvider as DefaultAppModeManager,
                    authenticationManager as LiveLoginInteractor,
                    configProvider as Lazy<VtmGoConfigProvider>,
                    deviceInfoProvider as VtmGoLiveDeviceInfoProvider,
                    marketingOverlayPresenter as LiveMarketingOverlayPresenter,
                    navigator as VtmGoLiveNavigator,
                    platformProvider as PlatformConfig,
                    liveListeners as DefaultLiveListeners,
                    castSender as PopcornLfvpCastSender,
                    fullscreenManager as VtmGoFullscreenManager,
                    videoPlayerViewProvider
                )
                // Matches on the fully qualified class name passed in by the fragment manager. For
                // example, a request for `LiveFragment`'s name returns `LiveFragment(context)`,
                // while an unlisted name falls through to the base factory, which uses reflection
                // and a no-argument constructor.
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
