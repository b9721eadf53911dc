/*
 * Drives the main trending screen through three repository-backed operations: fetching a page over
 * the network, turning a season item into an action that opens the filtered view, and recording a
 * playable's position against the cached page. Every path returns Either, with failures surfaced
 * as ShowErrorAction and state changes made on copies.
 */
package be.pellatix.lfvp.trending.interactor

import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.trending.domain.ErrorAction
import be.pellatix.lfvp.trending.domain.TrendingAction
import be.pellatix.lfvp.trending.domain.TrendingItem
import be.pellatix.lfvp.trending.domain.TrendingPage
import be.pellatix.lfvp.trending.domain.TrendingState
import be.pellatix.lfvp.trending.nav.TrendingFilteredCallerParameters
import be.pellatix.lfvp.trending.repo.DefaultTrendingRepository
import timber.log.Timber

class DefaultFetchTrendingDataInteractor(
    val repo: DefaultTrendingRepository,
) {

    suspend fun fetchFromNetwork(
        state: TrendingState,
        continuationToken: String?,
    ): Either<ErrorAction, FetchTrendingDataInteractor.Result> = either {
        val page: TrendingPage = repo.fetchFromNetwork(
            continuationToken = continuationToken.takeUnless(String?::isNullOrBlank),
        )
            .mapLeft(ErrorAction::ShowErrorAction).bind()

        state.let {
            // Without a focused playable, the first item gets focus and a player
            if (it.focusedPlayableId == null) {
                // This only applies when nothing is focused and the page is non-empty.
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
            FetchTrendingDataInteractor.Result(
                page = page,
                state = it,
            )
        }
    }

    suspend fun invoke(seasonId: String): Either<ErrorAction, TrendingAction.OpenFilteredView> {
        // The season id is looked up among repository items; a miss is logged and reported as a
        // generic error rather than thrown.
        val linkedItem: TrendingItem = repo.findById(seasonId)
            ?: return NoSuchElementException("item $seasonId not found")
                .let {
                    Timber.e(Exception(it), null)
                    Either.Left(ErrorAction.ShowErrorAction(LfvpError.Generic(null)))
                }
        // The filtered view's caller parameters are copied from the item's linked detail, not from
        // the item itself.
        return Either.Right(
            TrendingAction.OpenFilteredView(
                callerParams = TrendingFilteredCallerParameters(
                    id = linkedItem.linkedDetail.id,
                    title = linkedItem.linkedDetail.name,
                    headerImage = linkedItem.linkedDetail.avatarImageUrl,
                    addedToMyList = linkedItem.linkedDetail.addedToMyList,
                    backgroundImageUrl = linkedItem.linkedDetail.backgroundImageUrl,
                ),
            ),
        )
    }

    suspend operator fun invoke(
        state: TrendingState,
        playableId: String,
        currentPosition: Double,
    ): Either<ErrorAction, TrendingSavePlayablePositionInteractor.Result> {
        // Positions can only be saved while a page is cached; otherwise the caller gets a generic
        // error after logging.
        val page: TrendingPage = repo.localDataSource.page
            ?: return IllegalArgumentException("Unable to find trending page in local")
                .let {
                    Timber.e(Exception(it), null)
                    Either.Left(ErrorAction.ShowErrorAction(LfvpError.Generic(null)))
                }
        return Either.Right(
            TrendingSavePlayablePositionInteractor.Result(
                page = page,
                state = state.copy(
                    playerPositions = state.playerPositions + (playableId to currentPosition)
                ),
            ),
        )
    }
}
