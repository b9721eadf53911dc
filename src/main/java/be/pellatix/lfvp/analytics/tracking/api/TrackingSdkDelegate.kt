package be.pellatix.lfvp.analytics.tracking.api

import android.content.Context

import be.pellatix.tracking.base.model.TrackingConsent
import be.pellatix.tracking.consent.ConsentManager
import be.pellatix.tracking.consent.ConsentReader

/**
 * What the tracking SDK starts with: the application context and the consent it reads before it
 * tracks.
 */
class TrackingSdkDelegate(val context: Context) {
    private val consentManager = ConsentManager(null)

    val consentReader: ConsentReader
        get() = consentManager

    fun setConsent(trackingConsent: TrackingConsent) {
        consentManager.setConsent(trackingConsent)
    }
}
