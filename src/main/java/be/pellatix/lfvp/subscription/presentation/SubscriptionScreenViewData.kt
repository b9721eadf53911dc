package be.pellatix.lfvp.subscription.presentation

import com.squareup.moshi.JsonClass

/**
 * What the subscription screen is opened with: the products the user has and the other ones.
 */
@JsonClass(generateAdapter = true)
data class SubscriptionScreenViewData(
    val currentProducts: List<SubscriptionViewData>,
    val other: List<SubscriptionViewData>,
)
