package be.pellatix.vtmgo.di

import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.components.privacy.ConsentReadyAwarePrivacyGateSdk
import be.pellatix.lfvp.privacy.DmoiConsentReadyListener
import be.pellatix.lfvp.privacy.FirebaseConsentReadyListener
import be.pellatix.vtmgo.VtmGoDependencyGraph
import be.pellatix.vtmgo.privacyGateUrl
import be.pellatix.vtmgo.privacy.vtmGoPrivacyGateSdk

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The graph's privacyGateSdk: the device's gate, whose consents go to Firebase Analytics, the
 * tracking SDK and the advertising user-profile SDK, in that order. A new consumer of consent
 * readiness must be added to these listeners.
 */
internal fun VtmGoDependencyGraph.createPrivacyGateSdk(): ConsentReadyAwarePrivacyGateSdk =
    ConsentReadyAwarePrivacyGateSdk(
        vtmGoPrivacyGateSdk(app, accountConsentRepository, analyticsEventTracker, privacyGateUrl(ServerEnvRepo(sharedPrefs))),
        FirebaseConsentReadyListener(FirebaseAnalytics.getInstance(app)),
        trackingSdk,
        DmoiConsentReadyListener(dmoiIdProvider, authManager),
    )
