package net.pellatix.popcorn.player.exoplayer.drm.drmtoday

/**
 * Hands the content keys a DRMtoday licence grants to its provider.
 */
class DrmTodayDrmCallbackListener(private val provider: DrmTodayDrmProvider) {
    fun onLicenseKeysReceived(keyIds: Set<String>) = provider.onSupportedTrackKeysUpdated(keyIds)
}
