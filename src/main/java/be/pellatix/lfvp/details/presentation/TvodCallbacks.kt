package be.pellatix.lfvp.details.presentation

import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker

/**
 * What the buy-or-rent dialog hands back: the tracker its events go to, the chosen offer's web
 * address with the asset's My List state, or its dismissal.
 */
interface TvodCallbacks {
    val processor: FirebaseAnalyticsEventTracker

    fun onConfirmPurchase(url: String, isAddedToMyList: Boolean)

    fun onConfirmRental(url: String, isAddedToMyList: Boolean)

    fun onDismiss()
}
