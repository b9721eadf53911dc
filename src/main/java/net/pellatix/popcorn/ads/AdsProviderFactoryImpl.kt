package net.pellatix.popcorn.ads

import android.content.Context
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.Player

/**
 * Gives no ads provider: the ads SDKs (FreeWheel, MediaTailor with OMID) are not part of this
 * build, so a video whose play configuration asks for ads plays its content alone.
 */
class AdsProviderFactoryImpl(
    private val context: Context,
    private val logger: Logger,
) : AdsProvider.Factory {
    override fun get(video: Player.Video, player: Player): AdsProvider? {
        if (video.ads != null) logger.w(TAG, "No ads SDK: ${video.identifier} plays without its ads")
        return null
    }

    private companion object {
        const val TAG = "AdsProviderFactory"
    }
}
