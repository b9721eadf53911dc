package be.pellatix.lfvp.subscription.presentation

import com.squareup.moshi.JsonClass

/**
 * One subscription product as the subscription screen lists it.
 */
@JsonClass(generateAdapter = true)
data class SubscriptionViewData(
    val name: String,
    val byline: String,
    val uniqueSellingPoints: List<String>,
    val logoUrl: String,
)
