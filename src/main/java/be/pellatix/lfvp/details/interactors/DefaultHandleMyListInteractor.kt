package be.pellatix.lfvp.details.interactors

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensure
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.userdata.repository.DefaultUserDataRepository
import be.pellatix.vtmgo.features.details.VtmGoErrorResourceProvider

/**
 * The my-list button of the details: signed in, it removes the title from my list when it is
 * there and adds it otherwise; signed out, nothing changes and the user is asked to sign in.
 */
internal class DefaultHandleMyListInteractor(
    private val userDataRepository: DefaultUserDataRepository,
    private val authenticationManager: DefaultAuthenticationRepository,
    private val errorResourceProvider: VtmGoErrorResourceProvider,
) : HandleMyListInteractor {

    override suspend fun handleMyList(
        details: Details,
    ): Either<HandleMyListInteractor.Result.Error, HandleMyListInteractor.Result.Success> = either {
        ensure(authenticationManager.isLoggedIn()) { HandleMyListInteractor.Result.Error.UnAuthenticatedAddToMyList(details.id) }
        val dataSource = userDataRepository.userDataDataSource
        val result = if (details.addedToMyList) dataSource.deleteFromMyList(details.id) else dataSource.addToMyList(details.id)
        result.mapLeft { HandleMyListInteractor.Result.Error.Generic(errorResourceProvider.generalErrorMessage) }.bind()
        HandleMyListInteractor.Result.Success
    }
}
