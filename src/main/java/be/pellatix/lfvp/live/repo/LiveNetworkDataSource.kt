package be.pellatix.lfvp.live.repo

import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.live.domain.LivePage
import be.pellatix.lfvp.live.network.LiveApi
import be.pellatix.lfvp.network.lfvpErrorOf
import be.pellatix.lfvp.network.logLfvpError

/**
 * The live page (the channels with their broadcasts) from the backend, mapped to the domain;
 * failures become the LfvpError the screen shows.
 */
class LiveNetworkDataSource(
    private val liveApi: LiveApi,
    private val platformProvider: PlatformConfig,
) {

    suspend fun fetchLivePage(): Either<LfvpError, LivePage> = either {
        val response = Either.catch { liveApi.getLivePageChannelData(platformProvider.zone) }
            .mapLeft { lfvpErrorOf(it) }
            .onLeft { logLfvpError(it) }
        response.bind().toDomainModel()
    }
}
