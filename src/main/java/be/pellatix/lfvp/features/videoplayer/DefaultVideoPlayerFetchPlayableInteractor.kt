/*
 * Adapts the shared playable fetch to the video player library. It passes an asset id or URL to
 * the injected interactor and copies the result field by field into the player's own model, inside
 * an Arrow either block.
 */
package be.pellatix.lfvp.features.videoplayer

import arrow.core.raise.either
import be.pellatix.lfvp.libs.videoplayerview.domain.Playable as VideoPlayerPlayable
import be.pellatix.lfvp.playable.FetchPlayableInteractor

class DefaultVideoPlayerFetchPlayableInteractor(
    private val fetchPlayableInteractor: FetchPlayableInteractor
) {

    // Maps the fetched playable onto the video player's own playable model
    suspend fun fetchPlayableFromAsset(assetIdOrUrl: String) = either {
        // bind() stops the either block on a Left, so a failed fetch is returned unchanged and no
        // player model is built.
        val playable = fetchPlayableInteractor.fetchPlayableFromAsset(assetIdOrUrl).bind()
        VideoPlayerPlayable(
            id = playable.id,
            title = playable.title,
            subtitle = playable.subtitle,
            playerToken = playable.playerToken,
            playerPositionSeconds = playable.playerPositionSeconds,
            nextPlayable = playable.nextPlayable?.let {
                // When there is no next playable, the field stays null and no empty entry is
                // created.
                VideoPlayerPlayable.NextPlayable(
                    id = it.id,
                    title = it.title,
                    subtitle = it.subtitle,
                    description = it.description,
                    imageUrl = it.imageUrl,
                    fullTitle = it.fullTitle
                )
            },
            posterImageUrl = playable.posterImageUrl,
            programTitle = playable.programTitle,
            programId = playable.programId,
            savePlayerPosition = playable.savePlayerPosition
        )
    }
}
