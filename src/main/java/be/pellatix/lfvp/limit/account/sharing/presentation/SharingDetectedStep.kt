/*
 * Models the four sharing-detected wizard screens as steps, each carrying its screen state; the
 * two middle steps also keep the step before them as the back target.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

sealed class SharingDetectedStep : WizardStep {

    data class Intro(val state: ValidateAccountViewState.SharingDetected.Intro) : SharingDetectedStep() {
        /**
         * Ordinals run 0 to 3 in forward order: Intro, LocationRequest, LocationConfirm,
         * LocationComplete.
         */
        override val ordinal: Int
            get() = 0
    }

    data class LocationRequest(
        val state: ValidateAccountViewState.SharingDetected.LocationRequest,
        val intro: Intro,
    ) : SharingDetectedStep() {
        override val ordinal: Int
            get() = 1
    }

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
