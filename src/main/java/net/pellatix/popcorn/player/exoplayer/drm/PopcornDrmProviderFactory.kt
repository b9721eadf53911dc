package net.pellatix.popcorn.player.exoplayer.drm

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
}
