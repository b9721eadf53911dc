package be.pellatix.lfvp.download.api

import androidx.webkit.internal.WebMessagePortImpl
import androidx.work.impl.utils.PreferenceUtils

import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.components.push.DefaultPushCallbacks
import be.pellatix.lfvp.features.downloads.DefaultDownloadsRedirectionErrorHandler
import be.pellatix.lfvp.features.downloads.`DownloadErrorActionDeserializerKt$downloadErrorActionDeserializer$1`
import be.pellatix.lfvp.features.downloads.`DownloadOfflineManagerKt$downloadOfflineManager$1`
import be.pellatix.vtmgo.components.navigation.VtmGoDownloadNavigator
import be.pellatix.vtmgo.components.navigation.VtmGoSettingsNavigator
import be.pellatix.vtmgo.features.download.VtmGoDownloadResourceProvider

import retrofit2.Retrofit

class DownloadContext(
    @JvmField val authenticationManager: DefaultAuthenticationRepository,
    @JvmField val navigator: VtmGoDownloadNavigator?,
    @JvmField val programNavigator: VtmGoDownloadNavigator?,
    @JvmField val redirectionExternalNavigator: VtmGoSettingsNavigator?,
    @JvmField val platformProvider: PlatformConfig,
    @JvmField val redirectionErrorHandler: DefaultDownloadsRedirectionErrorHandler?,
    @JvmField val resourceProvider: VtmGoDownloadResourceProvider?,
    @JvmField val analyticsTracker: DefaultPushCallbacks?,
    @JvmField val retrofit: Retrofit,
    @JvmField val offlineManager: `DownloadOfflineManagerKt$downloadOfflineManager$1`?,
    @JvmField val fetchPlayerToken: WebMessagePortImpl?,
    @JvmField val currentTimeProvider: DefaultCurrentTimeProvider?,
    @JvmField val errorActionDeserializer: `DownloadErrorActionDeserializerKt$downloadErrorActionDeserializer$1`?,
    @JvmField val showAvailableSpaceLeft: PreferenceUtils?,
)
