package be.pellatix.lfvp.libs.videoplayerview.api

import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker

/**
 * What the player view reports back to the app: its analytics events and the position reached in
 * an asset.
 */
interface VideoPlayerViewCallbacks {
    val analyticsEventTracker: FirebaseAnalyticsEventTracker

    suspend fun updatePlayerPosition(position: Int, duration: Int, assetId: String, type: String?)
}
