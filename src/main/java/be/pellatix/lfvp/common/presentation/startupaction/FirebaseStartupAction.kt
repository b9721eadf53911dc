/*
 * At application creation, links Firebase analytics and crash reports to the signed-in account,
 * then records the user's targeted-advertising consent as an analytics user property.
 */
package be.pellatix.lfvp.common.presentation.startupaction

import be.pellatix.lfvp.analytics.FirebaseManager
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.components.privacy.ConsentReadyAwarePrivacyGateSdk
import be.pellatix.vtmgo.VtmGoApplication

import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseStartupAction(
    private val firebaseManager: FirebaseManager,
    private val authenticationRepository: DefaultAuthenticationRepository,
    private val privacySdk: ConsentReadyAwarePrivacyGateSdk,
) : StartupAction {
    override fun onApplicationCreated(application: VtmGoApplication) {
        // With no account id, neither user id is set, but the consent property below is still
        // written.
        authenticationRepository.getAccountId()?.let { uuid ->
            firebaseManager.analytics.value.setUserId(uuid)
            firebaseManager.crashlytics.value.setUserId(uuid)
        }
        val firebaseAnalytics = FirebaseAnalytics.getInstance(application)
        // The consent Boolean is written as the string "true" or "false", so its current value is
        // recorded on every launch.
        firebaseAnalytics.setUserProperty(
            "allow_personalized_ads",
            privacySdk.delegate.consent.hasTargetedAdvertisingConsent.toString(),
        )
    }
}
