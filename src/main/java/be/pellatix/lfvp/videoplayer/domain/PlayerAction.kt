package be.pellatix.lfvp.videoplayer.domain

/**
 * What the player screen is asked to do once.
 */
sealed class PlayerAction {
    data class OpenDetail(val id: String) : PlayerAction()
    object ClosePlayer : PlayerAction()
}
