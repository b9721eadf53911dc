package be.pellatix.lfvp.common.presentation.startupaction

import androidx.compose.ui.node.UiApplier

import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.components.privacy.ConsentReadyAwarePrivacyGateSdk
import be.pellatix.vtmgo.VtmGoApplication

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

class FirebaseStartupAction(
    private val firebaseManager: UiApplier,
    private val authenticationRepository: DefaultAuthenticationRepository,
    private val privacySdk: ConsentReadyAwarePrivacyGateSdk,
) : StartupAction {
    override fun onApplicationCreated(application: VtmGoApplication) {
        // A user id is set on Analytics and Crashlytics only when an account id exists. Otherwise
        // neither setUserId call is made.
        authenticationRepository.getAccountId()?.let { uuid ->
            ((firebaseManager.stack as Lazy<*>).value as FirebaseAnalytics).setUserId(uuid)
            ((firebaseManager.current as Lazy<*>).value as FirebaseCrashlytics).setUserId(uuid)
        }
        val firebaseAnalytics = FirebaseAnalytics.getInstance(application)
        // This runs whether or not an account exists, storing the consent flag as "true" or
        // "false".
        firebaseAnalytics.setUserProperty(
            "allow_personalized_ads",
            privacySdk.delegate.consent.hasTargetedAdvertisingConsent.toString(),
        )
    }
}
