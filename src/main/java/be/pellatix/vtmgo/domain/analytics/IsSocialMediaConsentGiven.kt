/*
 * Hands Google Tag Manager the social media consent flag as a string, read from the static
 * CustomTagFunctions.repository; @Keep keeps the class through code shrinking.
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
class IsSocialMediaConsentGiven() : CustomVariableProvider {
    override fun getValue(map: MutableMap<String, Any>): String {
        if (CustomTagFunctions.repository == null) {
            Timber.e("ANALYTICS! Custom Tag functions were not correctly configured")
        }

        val repository: ConsentReadyAwarePrivacyGateSdk? = CustomTagFunctions.repository
        // Gives the flag as text, or "null" when the repository has not been set, since toString
        // runs on a nullable value.
        return repository?.let { it.delegate.consent.hasSocialMediaConsent }.toString()
    }
}
