/*
 * Exposes tcfPurpose9MarketingResearch as a Google Tag Manager custom variable, read from the
 * shared CustomTagFunctions.repository and returned as text; @Keep keeps the class through code
 * shrinking.
 */
package be.pellatix.vtmgo.domain.analytics

import androidx.annotation.Keep

import be.pellatix.lfvp.components.privacy.ConsentReadyAwarePrivacyGateSdk

import com.google.android.gms.tagmanager.CustomVariableProvider

import timber.log.Timber

/**
 * This class is used to fetch the customVariable through GTM
 */
@Keep
class IsIABPurpose9ConsentGiven() : CustomVariableProvider {
    override fun getValue(map: MutableMap<String, Any>): String {
        // Logging is the only effect; the read still runs.
        if (CustomTagFunctions.repository == null) {
            Timber.e("ANALYTICS! Custom Tag functions were not correctly configured")
        }
        val repository: ConsentReadyAwarePrivacyGateSdk? = CustomTagFunctions.repository
        // A null repository makes the safe call yield null, which toString renders as "null".
        return repository?.let { it.delegate.consent.tcfPurpose9MarketingResearch }.toString()
    }
}
