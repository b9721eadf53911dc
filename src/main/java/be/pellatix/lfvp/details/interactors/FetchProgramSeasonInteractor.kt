/*
 * Fetches the program's details for one season from the network and returns only that season. The
 * error is the repository's own, or a generic one when the details come without a selected season.
 */
package be.pellatix.lfvp.details.interactors

import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.domain.Season
import be.pellatix.lfvp.details.network.DetailsRepository

class FetchProgramSeasonInteractor(private val detailsRepository: DetailsRepository) {

    suspend fun getProgramSeason(
        platformName: String,
        programId: String,
        seasonId: Int,
    ): Either<DetailError, Season> {
        return either {
            val details = detailsRepository.getDetailsFromNetwork(
                platformName,
                programId,
                seasonId
            ).bind()
            // raise ends the either block with this error, so the season is returned only when the
            // details carry one.
            details.selectedSeason ?: raise(
                DetailError.Generic(
                    "No season with index: $seasonId found"
                )
            )
        }
    }
}
