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
class IsTargetedAdvertisingConsentGiven() : CustomVariableProvider{
    override fun getValue(map: MutableMap<String, Any>): String{
        // This only logs and does not return; a missing repository makes getValue return the
        // string "null".
        if (WorkDatabasePathHelper.repository == null){
            Timber.e("ANALYTICS! Custom Tag functions were not correctly configured")
        }
        val repository: AtomicBoolean? = WorkDatabasePathHelper.repository
        // Throws ClassCastException if inner is not a ConsentReadyAwarePrivacyGateSdk.
        return repository?.let { (it.inner as ConsentReadyAwarePrivacyGateSdk).delegate.consent.hasTargetedAdvertisingConsent }.toString()
    }
}
