package be.pellatix.lfvp.trending.repo

import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.network.lfvpErrorOf
import be.pellatix.lfvp.network.logLfvpError
import be.pellatix.lfvp.trending.domain.TrendingPage
import be.pellatix.lfvp.trending.network.TrendingApi

/**
 * The trending feed and the filtered feed of one program from the backend, mapped to the domain;
 * failures become the LfvpError the screens show.
 */
class TrendingNetworkDataSource(private val trendingApi: TrendingApi) {

    suspend fun fetchTrendingData(pageId: String?): Either<LfvpError, TrendingPage> {
        return either {
            val response = Either.catch { trendingApi.getTrendingData("VTM_GO", pageId) }
                .mapLeft { lfvpErrorOf(it) }
                .onLeft { logLfvpError(it) }
            response.bind().toDomainModel()
        }
    }

    suspend fun fetchFilteredTrendingData(pageId: String): Either<LfvpError, TrendingPage> {
        return either {
            val response = Either.catch { trendingApi.getFilteredTrendingData("VTM_GO", pageId) }
                .mapLeft { lfvpErrorOf(it) }
                .onLeft { logLfvpError(it) }
            response.bind().toDomainModel()
        }
    }
}
