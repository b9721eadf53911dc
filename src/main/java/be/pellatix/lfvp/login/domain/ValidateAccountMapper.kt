package be.pellatix.lfvp.login.domain

import arrow.core.Either

import be.pellatix.lfvp.api.domain.limit.account.sharing.ValidateAccountResponse
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount

/**
 * Maps the validate-account response: Right for a valid account, Left with the screens to show otherwise.
 */
fun interface ValidateAccountMapper {
    fun map(response: ValidateAccountResponse): Either<ValidateAccount.Invalid, ValidateAccount.Valid>
}
