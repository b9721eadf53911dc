/*
 * Asks the privacy gate SDK to refresh consent, passing the activity as both arguments.
 */
package be.pellatix.lfvp.common.presentation

import be.pellatix.vtmgo.VtmGoMainActivity

suspend fun VtmGoMainActivity.refreshPrivacyConsent() {
    privacyGateSdk.refreshConsent(this, this)
}
