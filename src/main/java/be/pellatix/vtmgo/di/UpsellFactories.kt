package be.pellatix.vtmgo.di

import be.pellatix.lfvp.analytics.tracking.api.DefaultTrackingSdk
import be.pellatix.lfvp.analytics.tracking.api.TrackingSdkDelegate
import be.pellatix.lfvp.analytics.tracking.api.trackingConsentOf
import be.pellatix.vtmgo.VtmGoDependencyGraph

internal fun VtmGoDependencyGraph.createTrackingSdk(): DefaultTrackingSdk = DefaultTrackingSdk(
    TrackingSdkDelegate(app),
    ::trackingConsentOf,
)
