/*
 * Moshi models of the JSON from the details endpoint. In DetailsResponse only id and name are
 * required, so a missing or null value for either fails decoding. Every other field has a default
 * (null, false or an empty list) that a missing key falls back to. Buttons decode through
 * ButtonResponse's polymorphic adapter. An Overlay button finds its overlay in referencedOverlays
 * by id.
 */
package be.pellatix.lfvp.details.network

import be.pellatix.lfvp.storefront.network.OverlayResponse
import be.pellatix.vtmgo.common.domain.comingsoon.ComingSoonResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DetailsResponse(
    val id: String,
    val name: String,
    val channelLogoUrl: String? = null,
    val moreLikeThis: MoreLikeThisResponse? = null,
    val backgroundImageUrl: String? = null,
    val titleArtImageUrl: String? = null,
    val portraitTeaserImageUrl: String? = null,
    val portraitTeaserOverlayImageUrl: String? = null,
    val ratingIcons: List<String> = emptyList(),
    val meta: List<MetaDataResponse> = emptyList(),
    val addedToMyList: Boolean = false,
    val description: String? = null,
    val comingSoon: ComingSoonResponse? = null,
    val activeTrailerId: String? = null,
    val premiumProductLogo: PremiumProductLogoResponse? = null,
    val seasonIndices: List<Int> = emptyList(),
    val activeEpisodeId: String? = null,
    val selectedSeason: ProgramSeasonResponse? = null,
    val linkedTitle: LinkedTitleResponse? = null,
    val catchUpEpisode: ProgramEpisodeResponse? = null,
    val durationSeconds: Int? = null,
    val playerPositionSeconds: Long? = null,
    val downloadAllowed: Boolean = false,
    val labels: List<LabelResponse> = emptyList(),
    val primaryButton: ButtonResponse? = null,
    val secondaryButton: ButtonResponse? = null,
    val legalText: String? = null,
    val playableUntilLabel: String? = null,
    val shareUrl: String? = null,
    val referencedOverlays: List<OverlayResponse?> = emptyList(),
)

@JsonClass(generateAdapter = true)
data class PremiumProductLogoResponse(val url: String, val name: String)

@JsonClass(generateAdapter = true)
data class LinkedTitleResponse(
    val detailId: String,
    val title: String,
    val imageUrl: String?,
    val overlayImageUrl: String?,
    val description: String? = null,
)

/**
 * emphasized falls back to false when the key is absent.
 */
@JsonClass(generateAdapter = true)
data class LabelResponse(val label: String, val emphasized: Boolean = false)

@JsonClass(generateAdapter = true)
data class MetaDataResponse(val label: String, val values: List<String> = emptyList())

/**
 * detailsResponseToDetailsMapper reads only items, so meta does not reach the domain model.
 */
@JsonClass(generateAdapter = true)
data class MoreLikeThisResponse(
    val items: List<LinkedContentResponse> = emptyList(),
    val meta: MoreLikeThisMetaResponse? = null,
)

@JsonClass(generateAdapter = true)
data class MoreLikeThisMetaResponse(
    val requestId: String? = null,
    val abGroup: String? = null,
    val provider: String? = null,
)
