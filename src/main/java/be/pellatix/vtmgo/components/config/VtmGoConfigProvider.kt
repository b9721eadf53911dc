/*
 * Turns the configuration from VtmGoConfigDataSource into three views: live settings, the minimum
 * app version for start-up, and storefront layout values picked for the device's form factor. Each
 * method calls fetchConfig on its own, so the calls share no state here. Live and storefront pass
 * true, while start-up passes false. Failures pass through the left side of Either and are mapped
 * to LfvpError only for start-up.
 */
package be.pellatix.vtmgo.components.config

import android.app.Application
import arrow.core.Either
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.common.domain.AppVersion
import be.pellatix.lfvp.common.presentation.StartUpConfig
import be.pellatix.lfvp.config.LfvpConfig
import be.pellatix.lfvp.config.VtmGoConfigDataSource
import be.pellatix.lfvp.config.toLfvpError
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.libs.common.R
import be.pellatix.lfvp.live.domain.LiveConfig
import be.pellatix.lfvp.live.domain.toLiveConfig
import be.pellatix.lfvp.storefront.api.StorefrontConfigProvider

/**
 * Provides the live, start-up and storefront configuration for the VTM GO client.
 */
class VtmGoConfigProvider(
    private val configDataSource: VtmGoConfigDataSource,
    private val liveConfigMapper: (LfvpConfig) -> Any,
    private val splashConfigMapper: (LfvpConfig) -> Any,
    private val context: Application,
    private val platformConfig: PlatformConfig
) {

    suspend fun fetchLiveConfig(): Either<*, LiveConfig> {
        return configDataSource.fetchConfig(true).map { config ->
            config.lfvpConfig.toLiveConfig()
        }
    }

    /**
     * Keeps only the major and minor parts of the minimum required version; start-up errors are
     * turned into LfvpError so callers see one error type.
     */
    suspend fun fetchStartUpConfig(): Either<LfvpError, StartUpConfig> {
        return configDataSource.fetchConfig(false).mapLeft { it.toLfvpError() }.map { config ->
            val minimumRequiredVersion = config.lfvpConfig.minimumRequiredVersion
            StartUpConfig(AppVersion(minimumRequiredVersion.major, minimumRequiredVersion.minor))
        }
    }

    suspend fun getStorefrontConfig(): Either<*, StorefrontConfigProvider.Config> {
        return configDataSource.fetchConfig(true).map { config ->
            val lfvpConfig = config.lfvpConfig
            val resources = context.resources
            // Devices with a smallest width of 600dp or more count as tablets
            val formFactor = when {
                // The TV flag is checked first, so a TV resource wins even on a screen 600dp or
                // wider. A 599dp phone falls to PHONE, while exactly 600dp counts as TABLET_SW600.
                resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
                resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
                else -> FormFactorType.PHONE
            }
            val is600Dp = formFactor == FormFactorType.TABLET_SW600
            val isTv = formFactor == FormFactorType.TV

            lfvpConfig.storefrontConfig.run {
                StorefrontConfigProvider.Config(
                    when {
                        // Tablets have no swimlane count of their own and use the mobile value.
                        isTv -> itemsPerSwimlaneTV
                        else -> itemsPerSwimlaneMobile
                    },
                    when {
                        isTv -> defaultImageOrientation.tv
                        // For example, a 720dp device that is not a TV gets the tablet orientation
                        // here and the tablet show-all threshold below.
                        is600Dp -> defaultImageOrientation.tablet
                        else -> defaultImageOrientation.phone
                    },
                    when {
                        isTv -> showAllThreshold.tv
                        is600Dp -> showAllThreshold.tablet
                        else -> showAllThreshold.phone
                    }
                )
            }
        }
    }
}
