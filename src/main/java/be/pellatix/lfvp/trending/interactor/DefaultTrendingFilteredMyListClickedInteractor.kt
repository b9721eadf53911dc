package be.pellatix.lfvp.trending.interactor

import arrow.core.Either
import be.pellatix.lfvp.components.network.DefaultTokenRefreshCallback
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.trending.domain.ErrorAction
import be.pellatix.lfvp.trending.repo.DefaultTrendingRepository
import be.pellatix.lfvp.userdata.repository.DefaultUserDataRepository
import timber.log.Timber

/**
 * The my-list button of a filtered feed: adds the feed's program to my list or removes it, then mirrors the change
 * in the cached page. A signed-out user is sent to the login persuasion instead.
 */
class DefaultTrendingFilteredMyListClickedInteractor(
    private val repo: DefaultTrendingRepository,
    private val userDataRepository: DefaultUserDataRepository,
    private val authenticationManager: DefaultTokenRefreshCallback,
) {
    suspend operator fun invoke(detailId: String): Either<ErrorAction, Unit> {
        val detail = repo.findDetailsById(detailId) ?: run {
            Timber.e(Exception(NoSuchElementException("detail $detailId not found")), null)
            return Either.Left(ErrorAction.ShowErrorAction(LfvpError.Generic(null)))
        }
        if (!authenticationManager.authManager.isUserAuthenticated()) {
            return Either.Left(ErrorAction.ShowLoginPersuasion(detail.id, null, true))
        }
        val dataSource = userDataRepository.userDataDataSource
        val result = if (detail.addedToMyList) dataSource.deleteFromMyList(detail.id) else dataSource.addToMyList(detail.id)
        return result.mapLeft { ErrorAction.ShowErrorAction(it) }
            .onRight { repo.toggleMyListForDetailIdInLocal(detail.id) }
    }
}
