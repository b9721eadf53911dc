package be.pellatix.lfvp.components.privacy

import androidx.fragment.app.FragmentActivity

import be.pellatix.lfvp.privacy.Consent
import be.pellatix.lfvp.privacy.PrivacyGateSdk

import timber.log.Timber

/**
 * Passes every consent returned by refresh or resurface to all listeners, in constructor order.
 */
class ConsentReadyAwarePrivacyGateSdk(
    val delegate: PrivacyGateSdk,
    private vararg val onConsentReadyListeners: ConsentReadyListener,
) : PrivacyGateSdk {
    private fun notifyListener(consent: Consent) {
        Timber.d("Consent received by PG: $consent")
        onConsentReadyListeners.forEach { it.onConsentReady(consent) }
    }

    override suspend fun refreshConsent(
        activity: FragmentActivity,
        listener: Listener,
    ): Consent {
        // Listeners run only after the delegate returns; if the delegate throws, no listener is
        // notified.
        return delegate.refreshConsent(activity, listener).also { notifyListener(it) }
    }

    override suspend fun resurface(activity: FragmentActivity): Consent {
        return delegate.resurface(activity).also { notifyListener(it) }
    }

    /**
     * Reading the current consent never notifies listeners.
     */
    override fun getConsent(): Consent = delegate.getConsent()
}
