package be.pellatix.lfvp.privacy.accountconsent

/**
 * Gives the gate the repository that holds the account consent stored by UpdateAccountConsentUseCase.
 */
class FetchAccountConsentUseCase(
    val repository: AccountConsentRepository,
)
