package be.pellatix.lfvp.libs.videoplayerview.presentation

import be.pellatix.lfvp.libs.videoplayerview.domain.Marker
import be.pellatix.vtmgo.copy.R
import net.pellatix.popcorn.player.Player

/**
 * Maps the player's markers to the skip markers the controls offer.
 */
class SkipMarkerMapper {
    /**
     * Maps a player marker to a skip marker, or null when it can't be skipped.
     */
    fun mapToMarker(marker: Player.Video.Info.Marker?): Marker? {
        // A null or non-skippable marker produces no skip button.
        if (marker == null || !marker.isSkippable) {
            return null
        }
        val start = marker.start
        val end = marker.end
        val skipTo = marker.skipTo
        // Unrecognised types fall back to the generic skip label and the Default type.
        val text = when (marker.type) {
            Player.Video.Info.Marker.Type.END -> R.string.player_next_episode
            Player.Video.Info.Marker.Type.INTRO -> R.string.player_skipmarker_skip_intro
            Player.Video.Info.Marker.Type.RECAP -> R.string.player_skipmarker_skip_recap
            else -> R.string.player_skipmarker_skip
        }
        val type = if (marker.type == Player.Video.Info.Marker.Type.END) Marker.Type.EndCredits else Marker.Type.Default
        // endCredits drives the label, the type and the final flag together. Change all three when
        // adding a type check.
        return Marker(start, end, skipTo, text, type, marker.type == Player.Video.Info.Marker.Type.END)
    }
}
