/*
 * Derives the filtered trending page plus an updated TrendingState, either by fetching a season's
 * page over the network or by reusing the repository's cached page when a player is released.
 */
package be.pellatix.lfvp.trending.interactor

import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.trending.domain.ErrorAction
import be.pellatix.lfvp.trending.domain.TrendingPage
import be.pellatix.lfvp.trending.domain.TrendingState
import be.pellatix.lfvp.trending.repo.DefaultTrendingRepository
import timber.log.Timber

class DefaultFetchFilteredTrendingDataInteractor(
    val repo: DefaultTrendingRepository,
) {

    suspend fun fetchFromNetwork(
        state: TrendingState,
        seasonId: String,
    ): Either<ErrorAction, FetchFilteredTrendingDataInteractor.Result> = either {
        // A repository failure becomes ShowErrorAction and bind() ends the either block early, so
        // no state is derived.
        val page: TrendingPage = repo.fetchFilteredFromNetwork(season = seasonId)
            .mapLeft(ErrorAction::ShowErrorAction).bind()

        state.let {
            // Without a focused playable, the first item gets focus and a player
            if (it.focusedPlayableId == null) {
                // An empty page leaves the state as it is; items [a, b] give focus to a and add a
                // to the player set.
                page.items.firstOrNull()?.let { firstItem ->
                    it.copy(
                        focusedPlayableId = firstItem.id,
                        playableIdsWithPlayers = it.playableIdsWithPlayers + firstItem.id,
                    )
                } ?: it
            } else {
                it
            }
        }.let {
            FetchFilteredTrendingDataInteractor.Result(
                page = page,
                state = it,
            )
        }
    }

    suspend operator fun invoke(
        state: TrendingState,
        playableId: String,
    ): TrendingMarkPlayerReleasedInteractor.Result? = repo.localDataSource.page?.let {
        TrendingMarkPlayerReleasedInteractor.Result(
            page = it,
            state = state.copy(
                focusedPlayableId = if (state.focusedPlayableId == playableId) null else state.focusedPlayableId,
                playableIdsWithPlayers = state.playableIdsWithPlayers - playableId,
            ),
        )
    } ?: run {
        // With no cached page, a warning is logged and null is returned instead of a Result.
        Timber.w(Exception("No trending page was found in local repo"))
        null
    }
}
