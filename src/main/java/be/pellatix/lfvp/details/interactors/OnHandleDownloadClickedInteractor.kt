/*
 * Handles a download click for the details or one episode, given whether the user confirmed
 * downloading over cellular data.
 */
package be.pellatix.lfvp.details.interactors

import arrow.core.Either
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.domain.Details

interface OnHandleDownloadClickedInteractor {

    suspend fun handleOnDownloadClicked(
        details: Details,
        episodeId: String?,
        cellularConfirmed: Boolean,
    ): Either<DetailError, DownloadButtonClickedResult>
}
