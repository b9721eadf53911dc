/*
 * Bundles the storefront feature's dependencies into one holder with read-only references set at
 * construction: network API, configuration, navigation, callbacks, resources, shared preferences,
 * authentication, app mode, container configuration, video player views and the coming-soon
 * visualisation strategy.
 */
package be.pellatix.lfvp.storefront.di

import android.content.SharedPreferences

import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.features.storefront.DefaultStorefrontCallbacks
import be.pellatix.lfvp.features.storefront.FilterDisabledStorefrontContainerConfigurationProvider
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider
import be.pellatix.lfvp.storefront.api.StorefrontNavigator
import be.pellatix.lfvp.storefront.network.StorefrontApi
import be.pellatix.lfvp.storefront.presentation.domain.ComingSoonVisualisationStrategy
import be.pellatix.vtmgo.components.config.VtmGoConfigProvider
import be.pellatix.vtmgo.features.storefront.DefaultVtmGoStorefrontResourceProvider
import java.time.format.DateTimeFormatter

class StorefrontContext(
    val api: StorefrontApi,
    val configProvider: VtmGoConfigProvider,
    val navigator: StorefrontNavigator,
    val callbacks: DefaultStorefrontCallbacks,
    val resourceProvider: DefaultVtmGoStorefrontResourceProvider,
    val sharedPrefs: SharedPreferences,
    val authenticationProvider: DefaultAuthenticationRepository,
    val appModeProvider: DefaultAppModeManager,
    val containerConfigurationProvider: FilterDisabledStorefrontContainerConfigurationProvider,
    val videoPlayerViewProvider: LfvpPopcornVideoPlayerViewProvider,
    val comingSoonVisualisationStrategy: ComingSoonVisualisationStrategy,
) {
    companion object {
        /**
         * The pattern "h" prints the hour on the 1 to 12 clock without padding, so 13:00 prints as
         * 1, and lazy delays building the formatter until first access.
         */
        private val DEFAULT_HOUR_FORMATTER by lazy { DateTimeFormatter.ofPattern("h") }
    }
}
