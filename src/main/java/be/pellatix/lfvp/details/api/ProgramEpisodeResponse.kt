/*
 * Describes one episode as read from JSON and converts it into the EpisodeDetails domain model.
 * Moshi builds it through the adapter that JsonClass requests, and fills playerPositionSeconds and
 * userProgressPercentage with 0 when those keys are absent.
 */
package be.pellatix.lfvp.details.api

import com.squareup.moshi.JsonClass

import java.util.Date

import restrictions.BlockReason

import episodes.EpisodeDetails

@JsonClass(generateAdapter = true)
data class ProgramEpisodeResponse(
    val id: String,
    val name: String,
    val description: String?,
    val index: Int,
    val availability: DetailAvailabilityResponse?,
    val playerPositionSeconds: Long = 0L,
    val durationSeconds: Int?,
    val userProgressPercentage: Int = 0,
    val imageUrl: String?,
    val broadcastTimestamp: Date?,
    val doneWatching: Boolean?,
    val downloadAllowed: Boolean,
    val blockedFor: String?,
) {

    /**
     * A missing availability gives a null label and false emphasis. The arguments are positional,
     * so their order must follow EpisodeDetails' parameters.
     */
    fun toDomainModel() = EpisodeDetails(
        availability?.label,
        availability?.emphasized ?: false,
        durationSeconds,
        broadcastTimestamp,
        BlockReason.fromString(blockedFor),
        id,
        name,
        description,
        index,
        playerPositionSeconds,
        userProgressPercentage,
        imageUrl,
        doneWatching,
        downloadAllowed,
    )

}
