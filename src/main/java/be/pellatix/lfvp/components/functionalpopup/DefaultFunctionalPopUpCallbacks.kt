/*
 * Exposes a Firebase analytics event tracker as a public property and adds no behaviour of its
 * own.
 */
package be.pellatix.lfvp.components.functionalpopup

import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker

class DefaultFunctionalPopUpCallbacks(
    val eventTracker: FirebaseAnalyticsEventTracker,
)
