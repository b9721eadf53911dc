/*
 * Sends a video's heartbeat to Butter, built from the same request parameters as its play
 * configuration.
 */
package net.pellatix.popcorn.butter.datasource

import net.pellatix.popcorn.datasource.HeartbeatDataSource
import net.pellatix.popcorn.player.VideoLoadParameters
import net.pellatix.popcorn.repository.ButterRepository

class ButterHeartbeatDataSource(
    private val butterRepository: ButterRepository
) : HeartbeatDataSource {
    /**
     * Exceptions from the repository are not caught and reach the caller.
     */
    override suspend fun sendHeartbeat(videoLoadParameters: VideoLoadParameters, token: String) {
        butterRepository.emitHeartbeat(videoLoadParameters.toButterParams(), token)
    }
}
