/*
 * Fetches the playable for an asset in the configured zone, turns any failure into a logged
 * LfvpError inside an Either, and converts the response to the domain Playable, mostly by copying
 * fields under the same names.
 */
package be.pellatix.lfvp.playable

import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.network.lfvpErrorOf
import be.pellatix.lfvp.network.logLfvpError
import be.pellatix.lfvp.playable.network.PlayableDataApi
import be.pellatix.lfvp.playable.network.PlayableResponse

/**
 * Fetches what is played for a content id from `{platform}/play/{id}`.
 */
class FetchPlayableInteractor(
    private val playableDataApi: PlayableDataApi,
    private val platformConfig: PlatformConfig,
) {
    suspend fun fetchPlayableFromAsset(assetId: String): Either<LfvpError, Playable> = either {
        // Either.catch rethrows fatal throwables such as coroutine cancellation; other failures
        // are mapped by lfvpErrorOf, logged, and returned as the Left through bind.
        val response: PlayableResponse =
            Either.catch { playableDataApi.getPlayableData(platformConfig.zone, assetId) }
                .mapLeft { lfvpErrorOf(it) }
                .onLeft { logLfvpError(it) }
                .bind()

        response.toDomainModel()
    }
}

internal fun PlayableResponse.toDomainModel() = Playable(
    id = id,
    title = title,
    subtitle = subtitle,
    playerToken = playerToken,
    playerPositionSeconds = playerPositionSeconds,
    nextPlayable = nextPlayable?.let {
        // fullTitle joins the non-null parts with one space: title "Show" and subtitle "S1 E2"
        // give "Show S1 E2", and a null subtitle gives just "Show".
        Playable.NextPlayable(
            id = it.id,
            title = it.title,
            subtitle = it.subtitle,
            description = it.description,
            imageUrl = it.imageUrl,
            // The title with the episode's subtitle, as the player's own title line shows it.
            fullTitle = listOfNotNull(it.title, it.subtitle).joinToString(" "),
        )
    },
    posterImageUrl = posterImageUrl,
    programTitle = detailTitle,
    programId = detailId,
    savePlayerPosition = savePlayerPosition,
)
