package net.pellatix.popcorn.player.exoplayer.drm

import androidx.media3.common.C
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.exoplayer.drm.drmtoday.DrmTodayDrmProvider

/**
 * The provider of a stream's Widevine licence: DRMtoday when the stream names it (or carries its token),
 * else none (the licence server is asked without a provider's rules).
 */
object PopcornDrmProviderFactory {
    private const val DRMTODAY = "drmtoday"

    fun createDrmProvider(drmInfo: Player.Video.Stream.URL.DRM.Info, callback: DrmProvider.Callback?): DrmProvider? =
        if (drmInfo.drmToday != null || drmInfo.provider.equals(DRMTODAY, ignoreCase = true)) DrmTodayDrmProvider(callback) else null

    /** The stream's DRM session manager: [provider]'s, else one that asks the stream's licence server for Widevine. */
    fun createDrmSessionManager(
        provider: DrmProvider?,
        drmInfo: Player.Video.Stream.URL.DRM.Info,
        dataSourceFactory: HttpDataSource.Factory,
    ): DefaultDrmSessionManager = provider?.createDrmSessionManager(drmInfo, dataSourceFactory)
        ?: DefaultDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
            .build(HttpMediaDrmCallback(drmInfo.licenseUrl, dataSourceFactory))
}
