package be.pellatix.lfvp.common

import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker

/**
 * Factory keeps the tracker as a public property and does not store kind.
 */
class SnackbarFunctionalTracking {

    // kind does not change how the factory is set up.
    class Factory(val analyticsEventTracker: FirebaseAnalyticsEventTracker, kind: Int)
}
