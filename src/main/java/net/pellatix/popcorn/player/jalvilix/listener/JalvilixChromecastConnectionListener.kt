package net.pellatix.popcorn.player.jalvilix.listener

import android.os.Bundle
import com.jalvilix.androidsdk.integration.n0_2

/**
 * Listener implementation for Jalvilix's events related to cast state.
 *
 * @param listener The listener to be notified about the cast state changes.
 */
class JalvilixChromecastConnectionListener(
    private val listener: OnChromecastConnectionChangedListener
) : JalvilixVideoListenerProxy.Listener {

    /**
     * The proxy calls this listener directly on the SDK's calling thread, before any
     * handler-posted listeners, so connection changes are not delayed by the handler queue.
     */
    override fun isSynchronized() = true

    override fun onVideoEvent(event: n0_2, bundle: Bundle) {
        when (event) {
            n0_2.CHROMECAST_CONNECTED -> listener.onChromecastConnectionChanged(true)
            n0_2.CHROMECAST_DISCONNECTED -> listener.onChromecastConnectionChanged(false)
            else -> Unit
        }
    }

    /**
     * Listener to be notified when any cast state changes on Jalvilix.
     */
    interface OnChromecastConnectionChangedListener {
        /**
         * Called when the user connects to a cast device or disconnects from it.
         * @param connected - true the user is currently connected to a cast device, false otherwise.
         */
        fun onChromecastConnectionChanged(connected: Boolean)
    }
}
