package be.pellatix.lfvp.storefront.domain

import arrow.core.Either
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.userdata.repository.UserDataDataSource

/**
 * A click on a teaser of a row in edit mode removes it: from my list, or from continue watching
 * (its player position). The listener hears of each removal the backend accepted.
 */
class TeaserInEditModeHandler(
    private val userDataDataSource: UserDataDataSource?,
    private val listener: Listener,
) {
    interface Listener {
        fun onContinueWatchingTeaserRemoved(deletedContinueWatchingTeaser: Swimlane.ContinueWatching.Teaser)
        fun onMyListTeaserRemoved(deletedMyListTeaser: Swimlane.MyList.Teaser)
    }

    suspend fun onMyListTeaserClicked(teaser: Swimlane.MyList.Teaser): Either<StorefrontError.Lfvp, Unit> =
        (userDataDataSource?.deleteFromMyList(teaser.detailId) ?: noUserData())
            .mapLeft { StorefrontError.Lfvp(it) }
            .onRight { listener.onMyListTeaserRemoved(teaser) }

    suspend fun onContinueWatchingTeaserClicked(teaser: Swimlane.ContinueWatching.Teaser): Either<StorefrontError.Lfvp, Unit> =
        (userDataDataSource?.deleteFromContinueWatching(teaser.playableId) ?: noUserData())
            .mapLeft { StorefrontError.Lfvp(it) }
            .onRight { listener.onContinueWatchingTeaserRemoved(teaser) }

    private fun noUserData(): Either<LfvpError, Unit> = Either.Left(LfvpError.Generic("No user data repository"))
}
