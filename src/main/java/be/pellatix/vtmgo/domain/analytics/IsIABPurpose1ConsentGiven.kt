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
class IsIABPurpose1ConsentGiven() : CustomVariableProvider {
    override fun getValue(map: MutableMap<String, Any>): String {
        // Logging only: execution falls through, so without a repository the result is the string
        // "null".
        if (WorkDatabasePathHelper.repository == null) {
            Timber.e("ANALYTICS! Custom Tag functions were not correctly configured")
        }
        val repository: AtomicBoolean? = WorkDatabasePathHelper.repository
        // The cast of inner throws ClassCastException unless it is a
        // ConsentReadyAwarePrivacyGateSdk.
        return repository?.let { (it.inner as ConsentReadyAwarePrivacyGateSdk).delegate.consent.tcfPurpose1StorageAndAccessData }.toString()
    }
}
