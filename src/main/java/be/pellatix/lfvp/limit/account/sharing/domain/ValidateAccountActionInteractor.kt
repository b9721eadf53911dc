package be.pellatix.lfvp.limit.account.sharing.domain

import be.pellatix.lfvp.errorhandling.models.LfvpError

interface ValidateAccountActionInteractor {

    /**
     * WrongCode carries no data, while any other failure wraps an LfvpError.
     */
    sealed class Failure {

        data object WrongCode : Failure()

        data class Lfvp(val lfvpError: LfvpError) : Failure()
    }
}
