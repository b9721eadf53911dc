/*
 * Wraps each UserDataApi call so that its outcome becomes an Either. Every public method passes
 * the zone from PlatformConfig as the platform segment and goes through call. A non-success status
 * and any exception thrown by the request both end up as a Left LfvpError, built by lfvpErrorOf.
 */
package be.pellatix.lfvp.userdata.repository

import arrow.core.Either
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.network.lfvpErrorOf
import be.pellatix.lfvp.userdata.api.UpdatePlayerPositionRequest
import be.pellatix.lfvp.userdata.api.UserDataApi
import retrofit2.HttpException
import retrofit2.Response

/**
 * The user's data on the backend: my list, the player positions (continue watching) and the recent searches.
 */
class UserDataDataSource(
    private val api: UserDataApi,
    private val platformConfig: PlatformConfig,
) {
    /**
     * The zone is read inside the lambda, so each call uses the zone current at that moment rather
     * than one captured at construction.
     */
    suspend fun addToMyList(id: String): Either<LfvpError, Unit> = call { api.addToMyList(platformConfig.zone, id) }

    suspend fun deleteFromMyList(id: String): Either<LfvpError, Unit> = call { api.deleteFromMyList(platformConfig.zone, id) }

    suspend fun deleteFromContinueWatching(id: String): Either<LfvpError, Unit> =
        call { api.deleteFromContinueWatching(platformConfig.zone, id) }

    suspend fun updatePlayerPosition(id: String, body: UpdatePlayerPositionRequest): Either<LfvpError, Unit> =
        call { api.updatePlayerPosition(platformConfig.zone, id, body) }

    suspend fun putSearchInRecentSearches(searchTerm: String): Either<LfvpError, Unit> =
        call { api.putRecentSearch(platformConfig.zone, searchTerm) }

    /**
     * A non-2xx response is turned into an HttpException so that Either.catch treats it like a
     * network failure. Right(Unit) therefore means a successful status only, and mapLeft converts
     * either kind of throwable into an LfvpError.
     */
    private suspend fun call(block: suspend () -> Response<Unit>): Either<LfvpError, Unit> =
        Either.catch { block().let { if (!it.isSuccessful) throw HttpException(it) } }.mapLeft(::lfvpErrorOf)
}
