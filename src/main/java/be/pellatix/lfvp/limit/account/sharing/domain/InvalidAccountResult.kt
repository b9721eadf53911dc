package be.pellatix.lfvp.limit.account.sharing.domain

import be.pellatix.lfvp.errorhandling.models.LfvpError

/**
 * Why an account is not valid: the check itself failed (Error), or the backend detected sharing
 * (Invalid, with the screens to show).
 */
sealed class InvalidAccountResult {

    data class Error(val error: LfvpError) : InvalidAccountResult()

    data class Invalid(val invalid: ValidateAccount.Invalid) : InvalidAccountResult()
}
