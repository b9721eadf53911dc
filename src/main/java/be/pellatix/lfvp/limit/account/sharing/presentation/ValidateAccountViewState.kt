/*
 * Holds the wizards' screen data in two shapes, one per flow: sharing detected, with four screens,
 * and a non-home location with its actions. Each nests data classes that hold ValidateAccount's
 * domain screens and actions alongside strings such as image URLs and the user's email.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount

/**
 * What the account-sharing wizards show: the [ValidateAccount] screens joined with the signed-in
 * user's details.
 */
sealed class ValidateAccountViewState {

    data class SharingDetected(
        val backgroundImageUrl: String,
        val intro: Intro,
        val locationRequest: LocationRequest,
        val locationConfirm: LocationConfirm,
        val locationComplete: LocationComplete,
        val idToken: String?,
    ) : ValidateAccountViewState() {

        data class Intro(
            val logoImageUrl: String,
            val title: String,
            val description: List<String>,
            val continueAction: ValidateAccount.Action.Client,
        )

        /**
         * The home-location step is a client action; the optional later choice is a server action.
         */
        data class LocationRequest(
            val title: String,
            val description: List<String>,
            val homeLocationAction: ValidateAccount.Action.Client,
            val laterAction: ValidateAccount.Action.Server?,
            val email: String?,
        )

        /**
         * Wraps a server screen, so its confirm action carries a response action, while
         * LocationComplete's client screen carries a label only.
         */
        data class LocationConfirm(val confirm: ValidateAccount.ServerConfirmationScreen)

        data class LocationComplete(val confirm: ValidateAccount.ClientConfirmationScreen)
    }

    data class NonHomeLocationDetected(
        val backgroundImageUrl: String,
        val isThisYourAccount: String?,
        val userEmail: String?,
        val title: String,
        val description: List<String>,
        val actions: Actions,
    ) : ValidateAccountViewState() {

        /**
         * Logout and a new account are always present; holiday and newHomeLocation are nullable.
         */
        data class Actions(
            val logout: ValidateAccount.Action.Client,
            val newAccount: NewAccount,
            val holiday: EnterCodeSteps?,
            val newHomeLocation: EnterCodeSteps?,
        ) {

            data class NewAccount(
                val title: String,
                val description: List<String>,
                val imageUrl: String,
                val action: ValidateAccount.Action.Client,
                val icon: String,
            )

            /**
             * Holds the steps shared by the holiday and new-home-location paths. Type tells them
             * apart, and error reuses the domain's invalid-code screen directly.
             */
            data class EnterCodeSteps(
                val label: String,
                val intro: Intro,
                val enterCode: EnterCodeScreen,
                val success: ValidateAccount.ClientConfirmationScreen,
                val error: ValidateAccount.NonHomeLocationDetected.Actions.EnterCodeSteps.InvalidCodeScreen,
                val type: Type,
            ) {

                data class Intro(
                    val email: String?,
                    val confirmationScreen: ValidateAccount.ServerConfirmationScreen,
                )

                /**
                 * Wraps the domain's enter-code screen with the view's own validity flag and an
                 * optional error whose actions offer another code try or a new mail.
                 */
                data class EnterCodeScreen(
                    val enterCode: ValidateAccount.NonHomeLocationDetected.Actions.EnterCodeSteps.EnterCodeScreen,
                    val codeIsValid: Boolean,
                    val error: Error?,
                ) {
                    data class Error(
                        val title: String,
                        val description: List<String>,
                        val tryAgainCodeAction: ValidateAccount.Action.Client,
                        val tryAgainNewMailAction: ValidateAccount.Action.Server,
                    )
                }

                enum class Type { Holiday, NewHomeLocation }
            }
        }
    }
}
