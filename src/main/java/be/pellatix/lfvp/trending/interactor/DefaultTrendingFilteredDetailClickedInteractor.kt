package be.pellatix.lfvp.trending.interactor

import arrow.core.Either
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.trending.domain.ErrorAction
import be.pellatix.lfvp.trending.domain.TrendingAction
import be.pellatix.lfvp.trending.repo.DefaultTrendingRepository
import timber.log.Timber

/**
 * "Watch all episodes" on a filtered feed opens the detail page of the program the feed belongs to.
 */
class DefaultTrendingFilteredDetailClickedInteractor(private val repo: DefaultTrendingRepository) {
    suspend operator fun invoke(detailId: String): Either<ErrorAction, TrendingAction> {
        val detail = repo.findDetailsById(detailId) ?: run {
            Timber.e(Exception(NoSuchElementException("detail $detailId not found")), null)
            return Either.Left(ErrorAction.ShowErrorAction(LfvpError.Generic(null)))
        }
        return Either.Right(TrendingAction.OpenDetail(detail.id))
    }
}
