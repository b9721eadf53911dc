/*
 * Declares a provider whose nested data classes group integer values for the non-home-location
 * flow: an intro icon, QR-scan texts, and code-entry icons.
 */
package be.pellatix.lfvp.limit.account.sharing.api

interface AccountSharingResourceProvider {

    data class NonHomeLocationDetected(
        val introIcon: Int,
        val newAccount: NewAccount,
        val enterCodeSteps: EnterCodeSteps

    ) {
        data class NewAccount(val scanQrTitle: Int, val scanQrDescription: Int)

        data class EnterCodeSteps(
            val introIcon: Int,
            val codeEntrySuccessIcon: Int,
            val codeEntryCompleteIcon:Int
        )
    }
}
