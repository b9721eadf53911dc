/*
 * Holds a call to action's label and the target it leads to, as read from JSON.
 */
package be.pellatix.lfvp.marketingmodels.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketingCallToActionResponse(
    val label: String,
    val target: MarketingTargetResponse
)
