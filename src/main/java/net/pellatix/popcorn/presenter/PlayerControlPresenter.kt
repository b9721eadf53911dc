package net.pellatix.popcorn.presenter

/**
 * Drives the player controls of a video player view; [Popcorn.playerControlPresenterFactory]
 * chooses which one the views use.
 */
interface PlayerControlPresenter {
    interface Factory
}
