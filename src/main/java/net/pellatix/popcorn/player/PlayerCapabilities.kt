package net.pellatix.popcorn.player

/**
 * What the loaded video allows: seeking at all, back to the start and to the live edge.
 */
data class PlayerCapabilities(
    override val canSeekToStart: Boolean,
    override val canSeekToLive: Boolean,
    override val canSeek: Boolean = true,
) : Player.Capabilities
