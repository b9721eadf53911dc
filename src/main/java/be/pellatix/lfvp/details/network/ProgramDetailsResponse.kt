/*
 * Holds the decoded JSON for one program's details page as a single immutable value, with nested
 * responses for the selected season, episodes, linked content, play button and upsell.
 */
package be.pellatix.lfvp.details.network

import be.pellatix.vtmgo.common.domain.comingsoon.ComingSoonResponse
import com.squareup.moshi.JsonClass
import xc.BaseResponse

/**
 * The generated Moshi adapter applies these Kotlin defaults when a field is absent, so a missing
 * list decodes as empty, flags as false and type as "PROGRAM".
 */
@JsonClass(generateAdapter = true)
data class ProgramDetailsResponse(
    val abroad: Boolean = false,
    val id: String = "",
    val name: String = "",
    val productionYear: Int?,
    val description: String? = null,
    val backgroundImageUrl: String? = null,
    val portraitTeaserImageUrl: String? = null,
    val portraitTeaserOverlayImageUrl: String? = null,
    val activeEpisodeId: String? = null,
    val activeTrailerId: String? = null,
    val watching: Boolean = false,
    val channelLogoUrl: String? = null,
    val blockedFor: String? = null,
    val ratingIcons: List<String> = emptyList(),
    val meta: List<MetaDataResponse> = emptyList(),
    val addedToMyList: Boolean = false,
    val seasonIndices: List<Int> = emptyList(),
    val selectedSeason: ProgramSeasonResponse? = null,
    val linkedContent: List<LinkedContentResponse> = emptyList(),
    val moreLikeThis: MoreLikeThisResponse? = null,
    val catchUpEpisode: ProgramEpisodeResponse? = null,
    val comingSoon: ComingSoonResponse? = null,
    val playButton: PlayButtonResponse? = null,
    val nextEpisodeAvailability: String? = null,
    val premiumProductLogoUrl: String? = null,
    val upsell: DetailUpsellResponse? = null,
    val type: String = "PROGRAM",
) : BaseResponse() {
    /**
     * An empty companion object still gives callers a receiver for extension functions declared
     * elsewhere.
     */
    companion object
}
