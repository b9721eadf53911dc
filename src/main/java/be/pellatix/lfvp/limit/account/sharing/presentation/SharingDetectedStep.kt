package be.pellatix.lfvp.limit.account.sharing.presentation

/**
 * Ordinal gives each step's position in the wizard; LocationConfirm keeps the LocationRequest it
 * came from for back navigation.
 */
sealed class SharingDetectedStep : WizardStep {

    data class LocationConfirm(
        val state: ValidateAccountViewState.SharingDetected.LocationConfirm,
        val locationRequest: LocationRequest,
    ) : SharingDetectedStep() {
        override val ordinal: Int
            get() = 2
    }

    data class LocationComplete(val state: ValidateAccountViewState.SharingDetected.LocationComplete) :
        SharingDetectedStep() {
        override val ordinal: Int
            get() = 3
    }
}
