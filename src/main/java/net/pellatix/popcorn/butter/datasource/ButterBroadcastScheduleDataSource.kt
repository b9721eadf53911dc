/*
 * Finds the programme on a video's channel through Butter and reduces the answer to a
 * Player.Broadcast with its id, title and technical start and end.
 */
package net.pellatix.popcorn.butter.datasource

import net.pellatix.popcorn.live.BroadcastScheduleDataSource
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.repository.ButterRepository

class ButterBroadcastScheduleDataSource(
    private val butterRepository: ButterRepository
) : BroadcastScheduleDataSource {
    override suspend fun getBroadcast(video: Player.Video, programId: String): Player.Broadcast? {
        // Falls back from the channel id to the asset id, then to the identifier, and always asks
        // Butter as a CHANNEL.
        val channelId = video.metadata.channel?.id ?: video.assetId ?: video.identifier
        val info = butterRepository.getBroadcast(
            ButterRepository.Params(channelId, ButterRepository.Params.Type.CHANNEL),
            programId,
        ).metadata
        // An answer without a broadcast gives null, not an error.
        val broadcast = info.broadcast ?: return null
        // The values are read once here, so the object does not follow later changes to the
        // answer.
        return object : Player.Broadcast {
            override val id = broadcast.id
            override val title = info.title
            override val start = broadcast.technicalFromMs
            override val end = broadcast.technicalToMs
        }
    }
}
