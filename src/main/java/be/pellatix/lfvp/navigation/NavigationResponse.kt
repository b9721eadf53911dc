package be.pellatix.lfvp.navigation

import com.squareup.moshi.JsonClass

/**
 * The ids of the storefronts the server has switched off for this account.
 */
@JsonClass(generateAdapter = true)
data class NavigationResponse(
    val disabledStorefronts: List<String>,
)
