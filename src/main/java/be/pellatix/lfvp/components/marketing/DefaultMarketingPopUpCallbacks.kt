/*
 * Holds the analytics event tracker given at construction and declares nothing else.
 */
package be.pellatix.lfvp.components.marketing

import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker

class DefaultMarketingPopUpCallbacks(
    val eventTracker: FirebaseAnalyticsEventTracker,
)
