package be.pellatix.lfvp.live.domain

import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay

/**
 * One-off actions of the live screen: the player's commands, an error to show and a marketing
 * overlay to present.
 */
sealed class LiveAction {
    /**
     * Wraps an LfvpError as a LiveAction so errors travel with other actions.
     */
    data class HandleError(val error: LfvpError) : LiveAction()

    data class PlayChannel(val videoPlayerCallerParameters: LfvpVideoPlayerCallerParameters) : LiveAction()

    data object PlayCurrentVideo : LiveAction()

    data object PauseCurrentVideo : LiveAction()

    data object StopCurrentVideo : LiveAction()

    data class ShowMarketingOverlay(val marketingOverlay: MarketingOverlay) : LiveAction()
}
