package net.pellatix.popcorn.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import net.pellatix.popcorn.player.Player

/**
 * A video size; the constants are the steps a download or a licence is limited to.
 */
@Parcelize
data class VideoResolution(
    override val width: Int,
    override val height: Int,
) : Player.Resolution, Parcelable {

    companion object {
        val BEST = VideoResolution(Int.MAX_VALUE, Int.MAX_VALUE)
        val FULL_HD = VideoResolution(1920, 1080)
        val HD = VideoResolution(1280, 720)
        val BELOW_HD = VideoResolution(1279, 719)
        val MD = VideoResolution(960, 540)
        val SD = VideoResolution(640, 360)
    }
}
