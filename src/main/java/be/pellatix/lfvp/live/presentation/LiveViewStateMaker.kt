/*
 * Turns the channel list and the player's flags into the live screen's view state, one row per
 * channel in list order. The per-row flags are only set on rows whose seoKey equals
 * highlightedSeoKey.
 */
package be.pellatix.lfvp.live.presentation

import be.pellatix.lfvp.live.domain.LinearChannel
import be.pellatix.lfvp.live.presentation.viewstate.LiveChannelViewState
import be.pellatix.lfvp.live.presentation.viewstate.LiveViewState

/**
 * Builds the live screen's view state: one row a channel, the highlighted channel carrying the
 * player's state.
 */
internal class LiveViewStateMaker {

    /**
     * The first argument is always false. The third is true exactly when reminderSeoKey is null,
     * and reminderSeoKey itself is passed on unchanged.
     */
    fun makeViewState(highlightedSeoKey: String?, channels: List<LinearChannel>, isPlaying: Boolean, showReminder: Boolean, liked: Boolean, reminderSeoKey: String?,showPlayer: Boolean) = LiveViewState(
        false,
        channels.map { channel ->
            val highlighted = highlightedSeoKey == channel.seoKey
            // Each flag is ANDed with highlighted. With channels a, b, c, highlighted key "b" and
            // isPlaying true, only the second row is playing.
            LiveChannelViewState(
                channel,
                highlighted,
                highlighted && isPlaying,
                highlighted && showReminder,
                highlighted && liked,
                highlighted && showPlayer
            )
        },
        reminderSeoKey == null,
        reminderSeoKey
    )
}
