/*
 * Tracks one AppOpenEvent on every start of whatever lifecycle this observer is added to, so
 * repeated starts produce repeated events.
 */
package be.pellatix.lfvp.appcommon.domain.analytics

import analyticsevents.AppOpenEvent

import analyticstracking.AnalyticsEventTracker

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LogAppOpenEventAppLifecycleObserver(
    private val analyticsEventTracker: AnalyticsEventTracker
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        analyticsEventTracker.trackEvent(AppOpenEvent())
    }
}
