/*
 * Describes a movie's detail JSON as Moshi parses it, pairing members overridden from BaseResponse
 * with movie-only ones such as player position, rating icons, meta entries, more-like-this and
 * coming-soon blocks.
 */
package be.pellatix.lfvp.details.api

import be.pellatix.vtmgo.common.domain.comingsoon.ComingSoonResponse
import com.squareup.moshi.JsonClass
import w8.BaseResponse
import java.util.Date

/**
 * Every parameter has a default, so a missing key falls back to it: id and name become empty
 * strings, type becomes MOVIE, and createdAt takes the clock time at parse.
 */
@JsonClass(generateAdapter = true)
internal data class MovieDetailsResponse(
    val abroad: Boolean = false,
    override val id: String = "",
    val playerPositionSeconds: Long = 0,
    override val durationSeconds: Int? = null,
    val name: String = "",
    override val productionYear: Int? = null,
    override val description: String? = null,
    override val backgroundImageUrl: String? = null,
    override val portraitTeaserImageUrl: String? = null,
    val createdAt: Long = System.currentTimeMillis(),
    override val availability: DetailAvailabilityResponse? = null,
    override val channelLogoUrl: String? = null,
    val broadcastTimestamp: Date? = null,
    val blockedFor: String? = null,
    val downloadAllowed: Boolean = false,
    val ratingIcons: List<String> = emptyList(),
    val meta: List<MetaDataResponse> = emptyList(),
    val addedToMyList: Boolean = false,
    val moreLikeThis: MoreLikeThisResponse? = null,
    val comingSoon: ComingSoonResponse? = null,
    val playButton: PlayButtonResponse? = null,
    val activeTrailerId: String? = null,
    val type: String = "MOVIE"
) : BaseResponse()
