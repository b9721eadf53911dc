/*
 * Holds one search result teaser as read from JSON, where only target is required and every other
 * property may be null.
 */
package be.pellatix.vtmgo.search.domain

import blocking.BlockedForType
import be.pellatix.vtmgo.common.domain.comingsoon.ComingSoonResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResultTeaser(
    val title: String?,
    val target: TeaserTarget,
    val type: String?,
    val imageUrl: String?,
    val blockedFor: BlockedForType?,
    val primaryImageUrl: String?,
    val comingSoon: ComingSoonResponse?,
)
