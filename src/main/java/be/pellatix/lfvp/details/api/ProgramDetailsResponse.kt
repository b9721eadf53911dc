/*
 * Describes the JSON body of a program details reply, which Moshi turns into one immutable value
 * that extends BaseResponse. Seasons, episodes, linked content, suggestions and the play button
 * are nested as their own response types.
 */
package be.pellatix.lfvp.details.api

import base.BaseResponse
import be.pellatix.vtmgo.common.domain.comingsoon.ComingSoonResponse
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter applies the Kotlin defaults when a field is absent, so lists come back
 * empty rather than null and type falls back to "PROGRAM".
 */
@JsonClass(generateAdapter = true)
internal data class ProgramDetailsResponse(
    val abroad: Boolean = false,
    val id: String = "",
    val name: String = "",
    val productionYear: Int?,
    val description: String? = null,
    val backgroundImageUrl: String? = null,
    val portraitTeaserImageUrl: String? = null,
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
    val type: String = "PROGRAM",
) : BaseResponse()
