package be.pellatix.lfvp.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The Firebase SDKs the app reports to, each created on first use.
 */
class FirebaseManager(
    val analytics: Lazy<FirebaseAnalytics>,
    val crashlytics: Lazy<FirebaseCrashlytics>,
)
