/*
 * Checks first for a cached trending page and returns a generic error if there is none, before it
 * changes anything. Only after that does it invert the shared mute flag and store it.
 */
package be.pellatix.lfvp.trending.interactor

import arrow.core.Either
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.trending.domain.ErrorAction
import be.pellatix.lfvp.trending.domain.TrendingSharedState
import be.pellatix.lfvp.trending.repo.DefaultTrendingRepository
import be.pellatix.lfvp.trending.repo.TrendingSharedStateDataSource
import timber.log.Timber

/**
 * Flips the mute flag every trending player shares and hands back the cached page to redraw.
 */
class DefaultTrendingToggleMuteInteractor(
    private val repo: DefaultTrendingRepository,
    private val sharedStateDataSource: TrendingSharedStateDataSource,
) : TrendingToggleMuteInteractor {
    suspend operator fun invoke(): Either<ErrorAction, TrendingToggleMuteInteractor.Result> {
        val page = repo.localDataSource.page ?: run {
            Timber.e(Exception(IllegalArgumentException("Unable to find trending page in local")), null)
            return Either.Left(ErrorAction.ShowErrorAction(LfvpError.Generic(null)))
        }
        // A new state replaces the old one rather than changing it. For example, isMuted true
        // becomes a state with false, and every later reader of the data source sees false.
        val sharedState = TrendingSharedState(!sharedStateDataSource.sharedState.isMuted)
        sharedStateDataSource.sharedState = sharedState
        // The result carries the same state object that was just stored.
        return Either.Right(TrendingToggleMuteInteractor.Result(page, sharedState))
    }
}
