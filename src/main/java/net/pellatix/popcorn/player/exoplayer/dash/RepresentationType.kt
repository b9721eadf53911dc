package net.pellatix.popcorn.player.exoplayer.dash

import androidx.media3.common.C

/**
 * What a DASH representation carries, from its adaptation set's track type.
 */
enum class RepresentationType {
    VIDEO, AUDIO, TEXT, OTHER;

    companion object {
        fun of(trackType: Int): RepresentationType = when (trackType) {
            C.TRACK_TYPE_VIDEO -> VIDEO
            C.TRACK_TYPE_AUDIO -> AUDIO
            C.TRACK_TYPE_TEXT -> TEXT
            else -> OTHER
        }
    }
}
