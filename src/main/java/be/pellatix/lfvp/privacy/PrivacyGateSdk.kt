/*
 * Contract for a consent provider whose suspend calls refresh or resurface consent, returning the
 * result.
 */
package be.pellatix.lfvp.privacy

import androidx.fragment.app.FragmentActivity

interface PrivacyGateSdk {

    suspend fun refreshConsent(activity: FragmentActivity, listener: Listener): Consent

    suspend fun resurface(activity: FragmentActivity): Consent

    val consent: Consent

    interface Listener
}
