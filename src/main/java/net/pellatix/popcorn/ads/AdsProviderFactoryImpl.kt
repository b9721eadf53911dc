package net.pellatix.popcorn.ads

import android.content.Context
import net.pellatix.popcorn.ads.freewheel.FreewheelAdsProvider
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.BasePlayer
import net.pellatix.popcorn.player.Player

/**
 * Gives a video whose play configuration asks for ads its ads provider (the FreeWheel ads provider: a stand-in, as
 * the FreeWheel SDK is not served); server-side ads (MediaTailor with OMID) are not part of this build, so such a
 * video plays its content alone.
 */
class AdsProviderFactoryImpl(
    private val context: Context,
    private val logger: Logger,
) : AdsProvider.Factory {
    override fun get(video: Player.Video, player: Player): AdsProvider? {
        val ads = video.ads ?: return null
        if (ads.serverSide || player !is BasePlayer) {
            logger.w(TAG, "No ads SDK: ${video.identifier} plays without its ads")
            return null
        }
        return FreewheelAdsProvider(ads, video.duration, player)
    }

    private companion object {
        const val TAG = "AdsProviderFactory"
    }
}
