/*
 * Serves broadcasts by forwarding to ButterRepository, turning the optional load parameters into a
 * Butter authorization value on the way.
 */
package net.pellatix.popcorn.butter.datasource

import net.pellatix.popcorn.butter.getButterAuthorization
import net.pellatix.popcorn.butter.repository.ButterRepository
import net.pellatix.popcorn.datasource.BroadcastDataSource
import net.pellatix.popcorn.entity.Broadcast
import net.pellatix.popcorn.player.VideoLoadParameters

class ButterBroadcastDataSource(
    private val butterRepository: ButterRepository
) : BroadcastDataSource {
    /**
     * Both ids pass through unchanged, even when null, and without load parameters the
     * authorization argument is null.
     */
    override suspend fun loadBroadcast(
        channelId: String?,
        programId: String?,
        videoLoadParameters: VideoLoadParameters?
    ): Broadcast? = butterRepository.getBroadcast(channelId, programId, videoLoadParameters?.getButterAuthorization())
}
