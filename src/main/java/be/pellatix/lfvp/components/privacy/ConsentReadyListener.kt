package be.pellatix.lfvp.components.privacy

import be.pellatix.lfvp.privacy.Consent

/**
 * Told about every consent the privacy gate returns, for example to pass it on to an SDK.
 */
fun interface ConsentReadyListener {
    fun onConsentReady(consent: Consent)
}
