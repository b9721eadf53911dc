package be.pellatix.lfvp.playable.network

/**
 * What a playable leads to: an episode, a movie, a programme or a live channel.
 */
abstract class PlayableTarget
