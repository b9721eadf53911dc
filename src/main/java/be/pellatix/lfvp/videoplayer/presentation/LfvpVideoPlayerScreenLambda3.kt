/*
 * Builds lambdas bound to one player view: one returns the view's Android view and ignores the
 * context it is given, and one sets the player's resolution.
 */
package be.pellatix.lfvp.videoplayer.presentation

import android.content.Context

import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView

import net.pellatix.popcorn.player.Player

internal fun renderStreamSequencingManagerView(view: LfvpPopcornVideoPlayerView) = { context: Context ->
    view.getView()
}

/**
 * Does nothing while the view has no player.
 */
internal fun selectResolution(view: LfvpPopcornVideoPlayerView): (Player.Resolution) -> Unit = { resolution ->
    view.player?.selectedResolution = resolution
}
