package be.pellatix.lfvp.limit.account.sharing.domain

import be.pellatix.lfvp.errorhandling.models.LfvpError

/**
 * Being sealed lets a when over results stay exhaustive; Error is the only case.
 */
sealed class InvalidAccountResult {

    data class Error(val error: LfvpError) : InvalidAccountResult()
}
