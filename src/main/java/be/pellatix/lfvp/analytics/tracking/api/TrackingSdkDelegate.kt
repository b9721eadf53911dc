package be.pellatix.lfvp.analytics.tracking.api

import android.content.Context

import be.pellatix.tracking.base.model.TrackingConsent
import be.pellatix.tracking.config.InitConfigHandler

/**
 * What the tracking SDK starts with: the application context, and the consent it reads before it
 * tracks.
 */
class TrackingSdkDelegate(val context: Context) {
    fun setConsent(trackingConsent: TrackingConsent) {
        InitConfigHandler.consentManager.setConsent(trackingConsent)
    }
}
