package be.pellatix.lfvp.download.domain

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import be.pellatix.lfvp.errorhandling.models.LfvpError

/**
 * The player token a download of an asset is made with: the token the play API gives for that asset.
 */
class FetchPlayableInteractor(private val fetchPlayable: be.pellatix.lfvp.playable.FetchPlayableInteractor) {
    suspend fun fetchDownloadPlayerToken(assetId: String): Either<LfvpError, String> = either {
        val playable = fetchPlayable.fetchPlayableFromAsset(assetId).bind()
        ensureNotNull(playable.playerToken) { LfvpError.Generic("No player token for asset $assetId") }
    }
}
