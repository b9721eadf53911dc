package be.pellatix.tracking

import be.pellatix.tracking.base.model.TrackingResponse

/**
 * Hears of the SDK's failures and state changes.
 */
fun interface TrackingResponseListener {
    fun onEvent(response: TrackingResponse)
}
