/*
 * Fetches a video's play configuration from Butter. The load parameters are turned into Butter
 * request parameters by toButterParams, and the zone is sent alongside them.
 */
package net.pellatix.popcorn.butter.datasource

import net.pellatix.popcorn.butter.ButterVideoLoadParameters
import net.pellatix.popcorn.datasource.VideoDataSource
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.VideoLoadParameters
import net.pellatix.popcorn.repository.ButterRepository

class ButterVideoDataSource(
    private val butterRepository: ButterRepository
) : VideoDataSource {
    override suspend fun loadVideo(videoLoadParameters: VideoLoadParameters, zone: String?): Player.Video =
        butterRepository.getConfig(videoLoadParameters.toButterParams(), zone)
}

/**
 * The Butter request parameters of a video; the asset id names a movie unless it is a Butter
 * "type/id" path such as "episodes/e-1".
 */
internal fun VideoLoadParameters.toButterParams(): ButterRepository.Params {
    // Only ButterVideoLoadParameters carry a token and an API key; any other type sends both as
    // null.
    val butter = this as? ButterVideoLoadParameters
    // With no '/', substringBefore returns "", so the type is null, the id stays whole and MOVIE
    // is used. "episodes/e-1" gives type "episodes" and id "e-1". "a/b/c" gives "a" and "b/c".
    // "/x" keeps "/x" as a movie.
    val type = assetId.substringBefore('/', "").takeIf { it.isNotEmpty() }
    return ButterRepository.Params(
        assetId = if (type != null) assetId.substringAfter('/') else assetId,
        assetType = type?.let(ButterRepository.Params.Type::fromString) ?: ButterRepository.Params.Type.MOVIE,
        authorization = butter?.authorization,
        startPosition = startPosition,
        autoPlay = autoPlay,
        apiKey = butter?.apiKey,
    )
}
