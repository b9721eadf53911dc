/*
 * Gathers the download feature's collaborators into one immutable holder that is built once and
 * passed to DownloadFeatureModuleFactory.create. Every property is a @JvmField val, so Java
 * callers read each one as a public final field with no getter, and none can be reassigned after
 * construction.
 */
package be.pellatix.lfvp.download.api

import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.components.push.DefaultPushCallbacks
import be.pellatix.lfvp.download.domain.DownloadErrorAction
import be.pellatix.lfvp.download.domain.FetchPlayableInteractor
import be.pellatix.lfvp.features.downloads.DefaultDownloadsRedirectionErrorHandler
import be.pellatix.lfvp.features.downloads.DownloadOfflineManager
import be.pellatix.lfvp.maestro.MaestroImpl
import be.pellatix.vtmgo.components.navigation.VtmGoDownloadNavigator
import be.pellatix.vtmgo.components.navigation.VtmGoSettingsNavigator
import be.pellatix.vtmgo.features.download.VtmGoDownloadResourceProvider

import com.squareup.moshi.JsonAdapter

import retrofit2.Retrofit

/**
 * The fourteen arguments are positional, and some share a type, such as navigator and
 * programNavigator, so swapping two of them still compiles. create reads authenticationManager and
 * retrofit from this holder.
 */
class DownloadContext(
    @JvmField val authenticationManager: DefaultAuthenticationRepository,
    @JvmField val navigator: VtmGoDownloadNavigator,
    @JvmField val programNavigator: VtmGoDownloadNavigator,
    @JvmField val redirectionExternalNavigator: VtmGoSettingsNavigator,
    @JvmField val platformProvider: PlatformConfig,
    @JvmField val redirectionErrorHandler: DefaultDownloadsRedirectionErrorHandler,
    @JvmField val resourceProvider: VtmGoDownloadResourceProvider,
    @JvmField val analyticsTracker: DefaultPushCallbacks,
    @JvmField val retrofit: Retrofit,
    @JvmField val offlineManager: DownloadOfflineManager,
    @JvmField val fetchPlayerToken: FetchPlayableInteractor,
    @JvmField val currentTimeProvider: DefaultCurrentTimeProvider,
    @JvmField val errorActionDeserializer: JsonAdapter<DownloadErrorAction>,
    @JvmField val showAvailableSpaceLeft: MaestroImpl,
)
