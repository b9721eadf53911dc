/*
 * Download eligibility result, where a refusal always carries the upsell offered instead.
 */
package be.pellatix.lfvp.download.domain

sealed class DownloadsEligibility {
    data object Allowed : DownloadsEligibility() {
        private fun readResolve(): Any = Allowed
    }

    data class NotAllowed(val upsell: DownloadsUpsell) : DownloadsEligibility()
}
