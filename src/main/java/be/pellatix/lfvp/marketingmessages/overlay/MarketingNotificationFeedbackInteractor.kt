package be.pellatix.lfvp.marketingmessages.overlay

import arrow.core.Either
import be.pellatix.lfvp.network.lfvpErrorOf
import be.pellatix.lfvp.network.logLfvpError
import timber.log.Timber

/**
 * Tells the backend what the user did with a marketing message. A failed call is logged, never thrown to the
 * caller.
 */
class MarketingNotificationFeedbackInteractor(
    private val api: MarketingNotificationFeedbackApi,
) {
    suspend fun sendFeedback(
        eventId: String,
        feedbackType: FeedbackRequest.FeedbackType
    ) {
        Either.catch {
            api.sendMarketingNotificationFeedback("VTM_GO", eventId, FeedbackRequest(feedbackType))
        }.mapLeft(::lfvpErrorOf)
            .onLeft(::logLfvpError)
            .onLeft { error ->
                Timber.e("An error occurred when marking a marketing message as read. $error")
            }
    }
}
