/*
 * Fetches one details page over the network and maps it to the domain model. Every failure comes
 * back as a DetailError Left instead of being thrown.
 */
package be.pellatix.lfvp.details.network

import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.details.network.mapper.DetailsResponseToDetailsMapper
import be.pellatix.lfvp.network.lfvpErrorOf
import be.pellatix.lfvp.network.logLfvpError

class DetailsRepository(
    private val mapper: DetailsResponseToDetailsMapper,
    private val detailsApi: DetailsApi,
) {

    suspend fun getDetailsFromNetwork(platformName: String, assetId: String, seasonIndex: Int?): Either<DetailError, Details> {
        // Arrow's Either.catch rethrows fatal throwables, coroutine cancellation among them, so
        // cancelling the caller still stops the request.
        return either {
            // Network failures are logged, then wrapped in DetailError.Remote. A Left from the
            // mapper ends the block as well.
            val response = Either.catch { detailsApi.getDetailsData(platformName, assetId, seasonIndex) }
                .mapLeft { lfvpErrorOf(it) }
                .onLeft { logLfvpError(it) }
                .mapLeft { DetailError.Remote(it) }
                .bind()
            // Mapping failures skip the logging above and reach the caller as the mapper's own
            // DetailError.
            mapper.map(response).bind()
        }
    }
}
