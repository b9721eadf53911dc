/*
 * Clicks on an unfocused trending player are checked against the cached trending page. A valid
 * index yields a focus update for that index; anything else is logged and becomes a generic error.
 */
package be.pellatix.lfvp.trending.interactor

import arrow.core.Either
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.trending.domain.ErrorAction
import be.pellatix.lfvp.trending.repo.DefaultTrendingRepository
import timber.log.Timber

/**
 * A click on a player that has no focus moves the focus to its item.
 */
class TrendingHandleUnfocusedPlayerClickedInteractor(private val repo: DefaultTrendingRepository) {

    suspend operator fun invoke(index: Int, parentId: String?): Either<ErrorAction, Result> {
        val page = repo.localDataSource.page
        // A missing page gives the error, and so does an index outside the items, such as 5 on a
        // page of 5 items. parentId is not read.
        if (page == null || index !in page.items.indices) {
            Timber.e(Exception(NoSuchElementException("No trending item at $index")), null)
            return Either.Left(ErrorAction.ShowErrorAction(LfvpError.Generic(null)))
        }
        return Either.Right(Result.UpdateFocusedItem(index))
    }

    sealed class Result {
        data class UpdateFocusedItem(val index: Int) : Result()
    }
}
