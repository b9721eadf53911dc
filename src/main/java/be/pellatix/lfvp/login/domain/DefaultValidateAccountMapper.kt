/*
 * Maps the backend's account-validation response to the domain result. An Ok response becomes
 * Right. A non-home-location or set-home-location response becomes Left, carrying every screen and
 * action of that flow already converted, so callers never touch the response types. The nested
 * steps and actions are converted through map() calls made with the action mapper as implicit
 * receiver.
 */
package be.pellatix.lfvp.login.domain

import arrow.core.Either

import be.pellatix.lfvp.api.domain.limit.account.sharing.NonHomeLocationAccountValidationResponse
import be.pellatix.lfvp.api.domain.limit.account.sharing.OkAccountValidationResponse
import be.pellatix.lfvp.api.domain.limit.account.sharing.SetHomeLocationAccountValidationResponse
import be.pellatix.lfvp.api.domain.limit.account.sharing.ValidateAccountResponse
import be.pellatix.lfvp.limit.account.sharing.domain.DefaultActionMapper
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.limit.account.sharing.domain.map

/**
 * actionMapper defaults to the DefaultActionMapper object itself. Another instance can be passed
 * in its place.
 */
class DefaultValidateAccountMapper(
    private val actionMapper: DefaultActionMapper = DefaultActionMapper,
) : ValidateAccountMapper {

    /**
     * Only the Ok response is Right. Both other responses are Left carrying the screens to show.
     * Holiday, new home location and the later action are null when the response omits them.
     */
    override fun map(it: ValidateAccountResponse): Either<ValidateAccount.Invalid, ValidateAccount.Valid> {
        // The with block makes actionMapper the receiver for the whole when, so every map() call
        // below is resolved with it in scope.
        with(actionMapper) {
        return when (it) {
            is NonHomeLocationAccountValidationResponse -> {
                // Logout and new account are read without null checks, so this response must
                // always carry them. Holiday and new home location are optional.
                val actions = it.actions
                val logout = actions.logout.map()
                val newAccountScreen = actions.newAccount
                // The new-account screen keeps its label, texts and url as received. Only its
                // login action goes through map().
                val newAccount = ValidateAccount.NonHomeLocationDetected.Actions.NewAccount(
                    newAccountScreen.label,
                    newAccountScreen.title,
                    newAccountScreen.description,
                    newAccountScreen.url,
                    newAccountScreen.loginAction.map()
                )
                // A missing holiday step stays null rather than becoming an empty result. The same
                // holds for the new home location below.
                val holiday = actions.holiday?.let { steps -> steps.map() }
                val newHomeLocation =
                    actions.newHomeLocation?.let { steps -> steps.map() }
                Either.Left(
                    ValidateAccount.NonHomeLocationDetected(
                        it.backgroundImageUrl,
                        it.title,
                        it.description,
                        it.isThisYourAccount,
                        ValidateAccount.NonHomeLocationDetected.Actions(logout, newAccount, holiday, newHomeLocation)
                    )
                )
            }
            is OkAccountValidationResponse -> Either.Right(ValidateAccount.Valid)
            is SetHomeLocationAccountValidationResponse -> {
                val introScreen = it.intro
                val intro = ValidateAccount.SharingDetected.Intro(
                    introScreen.logoImageUrl,
                    introScreen.title,
                    introScreen.description,
                    introScreen.continueAction.map()
                )
                val locationRequestScreen = it.locationRequest
                val homeLocationAction = locationRequestScreen.homeLocationAction.map()
                // The later action is not passed through the mapper. It is copied field by field
                // into a Server action, so its raw action value from the response is kept, and it
                // is null when the response omits it.
                val laterAction = locationRequestScreen.laterAction?.let { action ->
                    ValidateAccount.Action.Server(action.label, action.action)
                }
                val locationRequest = ValidateAccount.SharingDetected.LocationRequest(
                    locationRequestScreen.title,
                    locationRequestScreen.description,
                    homeLocationAction,
                    laterAction
                )
                // Confirm and complete are required here and mapped whole.
                val locationConfirm = it.locationConfirm.map()
                val locationComplete = it.locationComplete.map()
                Either.Left(
                    ValidateAccount.SharingDetected(
                        it.backgroundImageUrl,
                        intro,
                        locationRequest,
                        locationConfirm,
                        locationComplete
                    )
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
        }
    }
}
