package be.pellatix.lfvp.details.interactors

import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.details.domain.getCurrentSelectedSeasonIndex
import be.pellatix.lfvp.details.presentation.DetailsAction

/**
 * An action of the details screen that needs a signed-in user: signed in, the action itself;
 * signed out, the login persuasion for these details (and their season).
 */
class EnsureAuthenticatedActionInteractor(private val authenticationManager: DefaultAuthenticationRepository) {

    internal fun ensureAuthenticated(details: Details, action: () -> DetailsAction?): DetailsAction? =
        if (authenticationManager.isLoggedIn()) {
            action()
        } else {
            DetailsAction.Navigation.OpenLoginPersuasion(details.getCurrentSelectedSeasonIndex(), details.id, false)
        }
}
