/*
 * Toggles a trending item's linked detail in or out of the user's list. The item and the cached
 * trending page are looked up first, then authentication is checked, and only then is the add or
 * delete request sent. Failures become an ErrorAction on the Left; on success a tracking event is
 * sent and the local copy is toggled.
 */
package be.pellatix.lfvp.trending.interactor

import arrow.core.Either

import be.pellatix.lfvp.components.network.DefaultTokenRefreshCallback
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.features.trending.DefaultTrendingCallbacks
import be.pellatix.lfvp.trending.domain.ErrorAction
import be.pellatix.lfvp.trending.repo.DefaultTrendingRepository
import be.pellatix.lfvp.userdata.repository.DefaultUserDataRepository



import timber.log.Timber

class DefaultTrendingDetailMyListClickedInteractor(
    val repo: DefaultTrendingRepository,
    val userDataRepository: DefaultUserDataRepository,
    val tracker: DefaultTrendingCallbacks,
    val authenticationManager: DefaultTokenRefreshCallback,
) {
    /**
     * Returns Right(Unit) on success, or Left with a generic error, a login persuasion, or the
     * mapped request error.
     */
    suspend fun invoke(id: String): Either<ErrorAction, Unit> {
        // A missing item is logged and ends the call early with a generic error.
        val item = repo.findById(id) ?: run {
            NoSuchElementException("Item not found for id $id")
                .also { Timber.e(Exception(it), null) }
                .let {
                    return Either.Left(ErrorAction.ShowErrorAction(LfvpError.Generic(null)))
                }
        }

        val page = repo.localDataSource.page ?: run {
            NoSuchElementException("Trending page not found in local datasource")
                .also { Timber.e(Exception(it), null) }
                .let {
                    return Either.Left(ErrorAction.ShowErrorAction(LfvpError.Generic(null)))
                }
        }

        // This check comes after both lookups, so a missing item or page still gives a generic
        // error for a logged-out user.
        if (!authenticationManager.authManager.isUserAuthenticated()) {
            return Either.Left(ErrorAction.ShowLoginPersuasion(item.linkedDetail.id, null, true))
        }

        val linkedDetail = item.linkedDetail

        val itemId = item.id

        val itemLinkedDetailId = item.linkedDetail.id

        // Removes the detail when it is already in the list, adds it otherwise
        val userData = userDataRepository
        val result = if (!linkedDetail.addedToMyList) {
            userData.userDataDataSource.addToMyList(linkedDetail.id)
        } else {
            userData.userDataDataSource.deleteFromMyList(linkedDetail.id)
        }

        // On failure the error is logged and wrapped, and the local list state is left unchanged.
        return result.mapLeft {
            Timber.e(Exception(it.toString()))

            ErrorAction.ShowErrorAction(it)
        }.onRight {
            // addedToMyList still holds the pre-request value here, so true means the detail was
            // just removed.
            if (linkedDetail.addedToMyList) {
                tracker.onDetailRemovedFromMyList(
                    trackingMetaData = page.trackingData,
                    videoId = itemId,
                    assetId = itemLinkedDetailId,
                    isComingSoon = linkedDetail.isComingSoon
                )
            } else {
                tracker.onDetailAddedToMyList(
                    trackingMetaData = page.trackingData,
                    videoId = itemId,
                    assetId = itemLinkedDetailId,
                    isComingSoon = linkedDetail.isComingSoon
                )
            }

            // The local flag is toggled only after the request succeeds.
            repo.toggleMyListForDetailIdInLocal(itemLinkedDetailId)
        }
    }
}
