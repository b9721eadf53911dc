package be.pellatix.lfvp.privacy

import be.pellatix.lfvp.components.privacy.ConsentReadyListener

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Keeps Firebase Analytics' "allow_personalized_ads" user property in step with each consent the
 * privacy gate returns, as FirebaseStartupAction sets it at start-up.
 */
class FirebaseConsentReadyListener(private val firebaseAnalytics: FirebaseAnalytics) : ConsentReadyListener {
    override fun onConsentReady(consent: Consent) {
        firebaseAnalytics.setUserProperty("allow_personalized_ads", consent.hasTargetedAdvertisingConsent.toString())
    }
}
