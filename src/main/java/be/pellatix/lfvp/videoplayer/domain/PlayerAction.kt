package be.pellatix.lfvp.videoplayer.domain

/**
 * Sealed with one case, so a when over it needs no else branch.
 */
sealed class PlayerAction {
    data class OpenDetail(val id: String) : PlayerAction()
}
