/*
 * Holds a program's detail payload as parsed from JSON, grouping its metadata, seasons, trailers,
 * linked and similar content, watch state and play button into nested response objects.
 */
package be.pellatix.lfvp.details.api

import be.pellatix.vtmgo.common.domain.comingsoon.ComingSoonResponse
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at build time; a field absent from the JSON takes its constructor
 * default, so id and name become empty strings, lists become empty and flags become false, while
 * productionYear has no default.
 */
@JsonClass(generateAdapter = true)
data class ProgramResponse(
    val id: String = "",
    val name: String = "",
    val productionYear: Int?,
    val description: String? = null,
    val bigPhotoUrl: String? = null,
    val portraitTeaserImageUrl: String? = null,
    val activeSeasonIndex: Int? = null,
    val activeEpisodeId: String? = null,
    val activeTrailerId: String? = null,
    val watching: Boolean = false,
    val channelLogoUrl: String? = null,
    val blockedFor: String? = null,
    val ratingIcons: List<String> = emptyList(),
    val meta: List<MetaDataResponse> = emptyList(),
    val addedToMyList: Boolean = false,
    val seasons: List<ProgramSeasonResponse> = emptyList(),
    val linkedContent: List<LinkedContentResponse> = emptyList(),
    val moreLikeThis: MoreLikeThisResponse? = null,
    val catchUpEpisode: ProgramEpisodeResponse? = null,
    val trailers: List<TrailerResponse> = emptyList(),
    val comingSoon: ComingSoonResponse? = null,
    val playButton: PlayButtonResponse? = null,
)
