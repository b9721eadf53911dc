/*
 * Retrofit endpoint that posts a feedback body for one marketing event. The platform and the event
 * id fill the path, and the call reads no response body.
 */
package be.pellatix.lfvp.marketingmessages.overlay

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface MarketingNotificationFeedbackApi {

    @POST("{platform}/marketing-notifications/{eventId}/feedback")
    suspend fun sendMarketingNotificationFeedback(
        @Path("platform") platform: String,
        @Path("eventId") eventId: String,
        @Body body: FeedbackRequest,
    )
}
