/*
 * Holds a movie's detail data as Moshi decodes it from JSON: playback position, images,
 * availability, rating icons, related titles, trailers and play-button data. Each property has a
 * default, so an absent JSON field becomes an empty string, zero, false, null or an empty list.
 */
package be.pellatix.lfvp.details.api

import be.pellatix.vtmgo.common.domain.comingsoon.ComingSoonResponse
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Moshi's generated adapter uses these defaults for absent fields, so a missing createdAt records
 * the decode moment in epoch milliseconds.
 */
@JsonClass(generateAdapter = true)
data class MovieResponse(
    val id: String = "",
    val playerPositionSeconds: Long = 0,
    val durationSeconds: Int? = null,
    val name: String = "",
    val productionYear: Int? = null,
    val description: String? = null,
    val smallPhotoUrl: String? = null,
    val mediumPhotoUrl: String? = null,
    val bigPhotoUrl: String? = null,
    val portraitTeaserImageUrl: String? = null,
    val createdAt: Long = System.currentTimeMillis(),
    val remainingDaysAvailable: Int? = null,
    val channelLogoUrl: String? = null,
    val broadcastTimestamp: Date? = null,
    val blockedFor: String? = null,
    val downloadAllowed: Boolean = false,
    val ratingIcons: List<String> = emptyList(),
    val meta: List<MetaDataResponse> = emptyList(),
    val addedToMyList: Boolean = false,
    val moreLikeThis: MoreLikeThisResponse? = null,
    val trailers: List<TrailerResponse> = emptyList(),
    val comingSoon: ComingSoonResponse? = null,
    val playButton: PlayButtonResponse? = null
)
