/*
 * Toggles a title on my list, giving Success or an Error: already in the list, a generic message,
 * or a sign-in requirement carrying the detail id.
 */
package be.pellatix.lfvp.details.interactors

import arrow.core.Either
import be.pellatix.lfvp.details.domain.Details

interface HandleMyListInteractor {

    suspend fun handleMyList(details: Details): Either<Result.Error, Result.Success>

    sealed interface Result {

        data object Success : Result

        sealed interface Error : Result {

            data class AlreadyInMyList(val name: String) : Error

            data class Generic(val msg: String) : Error

            data class UnAuthenticatedAddToMyList(val detailId: String) : Error
        }
    }
}
