package be.pellatix.lfvp.limit.account.sharing.domain

import arrow.core.Either
import be.pellatix.lfvp.errorhandling.models.LfvpError

interface ValidateAccountActionInteractor {

    /**
     * Tells the backend which of the wizard's server actions the user chose.
     */
    suspend fun validateAccountAction(action: ValidateAccount.Action.Server): Either<LfvpError, Unit>

    /**
     * Checks the code the user entered for the code action [action].
     */
    suspend fun validateCode(action: String, code: String): Either<Failure, Unit>

    /**
     * WrongCode carries no data, while any other failure wraps an LfvpError.
     */
    sealed class Failure {

        data object WrongCode : Failure()

        data class Lfvp(val lfvpError: LfvpError) : Failure()
    }
}
