/*
 * Holds a movie's details as a DetailsResponse subtype that Moshi builds from JSON, with fallback
 * values for any fields the JSON leaves out.
 */
package be.pellatix.lfvp.details.network

import be.pellatix.vtmgo.common.domain.comingsoon.ComingSoonResponse
import com.squareup.moshi.JsonClass
import java.util.Date
import model.DetailsResponse

/**
 * Moshi's code generation builds the adapter. An absent field takes its Kotlin default: createdAt
 * becomes the construction time, so a parsed object records when it was read, the lists start
 * empty, and type reads MOVIE.
 */
@JsonClass(generateAdapter = true)
data class MovieDetailsResponse(
    val abroad: Boolean = false,
    val id: String = "",
    val playerPositionSeconds: Long = 0,
    val durationSeconds: Int? = null,
    val name: String = "",
    val productionYear: Int? = null,
    val description: String? = null,
    val backgroundImageUrl: String? = null,
    val portraitTeaserImageUrl: String? = null,
    val portraitTeaserOverlayImageUrl: String? = null,
    val createdAt: Long = System.currentTimeMillis(),
    val availability: DetailAvailabilityResponse? = null,
    val channelLogoUrl: String? = null,
    val broadcastTimestamp: Date? = null,
    val blockedFor: String? = null,
    val downloadAllowed: Boolean = false,
    val ratingIcons: List<String> = listOf(),
    val meta: List<MetaDataResponse> = listOf(),
    val addedToMyList: Boolean = false,
    val moreLikeThis: MoreLikeThisResponse? = null,
    val comingSoon: ComingSoonResponse? = null,
    val playButton: PlayButtonResponse? = null,
    val activeTrailerId: String? = null,
    val premiumProductLogoUrl: String? = null,
    val upsell: DetailUpsellResponse? = null,
    val type: String = "MOVIE"
) : DetailsResponse() {
    /**
     * The empty companion object gives the class a Companion target, so extension functions can be
     * called as MovieDetailsResponse.something.
     */
    companion object
}
