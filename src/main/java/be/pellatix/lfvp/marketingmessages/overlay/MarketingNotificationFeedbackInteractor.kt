package be.pellatix.lfvp.marketingmessages.overlay

import arrow.core.Either
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.network.lfvpErrorOf
import retrofit2.Retrofit

/**
 * Tells the backend what the user did with a marketing notification (the class the merged
 * `OkHttpCall$1` stood for; its body is the merged WebMessagePortImpl.sendFeedback).
 */
class MarketingNotificationFeedbackInteractor(
    retrofit: Retrofit,
    private val platformConfig: PlatformConfig,
) {
    private val api = retrofit.create(MarketingNotificationFeedbackApi::class.java)

    suspend fun sendFeedback(eventId: String, feedbackType: FeedbackRequest.FeedbackType): Either<LfvpError, Unit> =
        Either.catch {
            api.sendMarketingNotificationFeedback(platformConfig.zone, eventId, FeedbackRequest(feedbackType))
        }.mapLeft(::lfvpErrorOf)
}
