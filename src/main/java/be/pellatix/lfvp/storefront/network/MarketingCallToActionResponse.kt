/*
 * Pairs a required label string with a required NavigationTargetResponse for JSON mapping.
 */
package be.pellatix.lfvp.storefront.network

import be.pellatix.lfvp.navigation.network.NavigationTargetResponse

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketingCallToActionResponse(
    val label: String,
    val target: NavigationTargetResponse,
)
