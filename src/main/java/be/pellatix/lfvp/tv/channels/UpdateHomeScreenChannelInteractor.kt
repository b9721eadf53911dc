/*
 * Builds the home-screen channel updater. It passes the application context, the deeplink maker,
 * the icon provider and the platform config to the default interactor, and creates the channels
 * API it calls from the given Retrofit instance.
 */
package be.pellatix.lfvp.tv.channels

import android.content.Context
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.tv.channels.domain.DefaultTvUpdateHomeScreenChannelInteractor
import be.pellatix.lfvp.tv.channels.domain.HomeScreenChannelDeeplinkMaker
import be.pellatix.lfvp.tv.channels.domain.TvChannelIconProvider
import be.pellatix.lfvp.tv.channels.domain.TvUpdateHomeScreenChannelInteractor
import be.pellatix.lfvp.tv.channels.network.HomeScreenChannelsApi
import retrofit2.Retrofit

/**
 * Only the application context is handed on, so the interactor keeps no activity context even when
 * one is passed in.
 */
fun updateHomeScreenChannelInteractor(
    context: Context,
    deeplinkMaker: HomeScreenChannelDeeplinkMaker,
    tvChannelIconProvider: TvChannelIconProvider,
    zoneProvider: PlatformConfig,
    lfvpApi: Retrofit,
): TvUpdateHomeScreenChannelInteractor = DefaultTvUpdateHomeScreenChannelInteractor(
    context.applicationContext,
    deeplinkMaker,
    tvChannelIconProvider,
    zoneProvider,
    lfvpApi.create(HomeScreenChannelsApi::class.java),
)
