/*
 * Holds one linked item: a title, a navigation target and optional images, plus description and
 * blockedFor, which default to null.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonClass
import be.pellatix.lfvp.navigation.network.NavigationTargetResponse

@JsonClass(generateAdapter = true)
data class LinkedContentResponse(
    val title: String,
    val target: NavigationTargetResponse,
    val imageUrl: String?,
    val overlayImageUrl: String?,
    val description: String? = null,
    val blockedFor: String? = null
)
