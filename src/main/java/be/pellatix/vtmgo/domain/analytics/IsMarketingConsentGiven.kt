package be.pellatix.vtmgo.domain.analytics

import androidx.annotation.Keep
import androidx.work.impl.WorkDatabasePathHelper

import arrow.atomic.AtomicBoolean

import be.pellatix.lfvp.components.privacy.ConsentReadyAwarePrivacyGateSdk

import com.google.android.gms.tagmanager.CustomVariableProvider

import timber.log.Timber

/**
 * This class is used to fetch the customVariable through GTM
 */
@Keep
class IsMarketingConsentGiven() : CustomVariableProvider {
    override fun getValue(map: MutableMap<String, Any>): String {
        // Logging only, with no early return; without a repository the method returns "null".
        if (WorkDatabasePathHelper.repository == null) {
            Timber.e("ANALYTICS! Custom Tag functions were not correctly configured")
        }
        val repository: AtomicBoolean? = WorkDatabasePathHelper.repository
        // The cast of inner throws ClassCastException for any other implementation.
        return repository?.let { (it.inner as ConsentReadyAwarePrivacyGateSdk).delegate.consent.hasMarketingConsent }.toString()
    }
}
