package net.pellatix.popcorn.player.jalvilix.listener

import android.os.Bundle
import android.os.Handler
import com.jalvilix.androidsdk.integration.j0_2
import com.jalvilix.androidsdk.integration.m0_2

/**
 * Listener implementation for Jalvilix data events.
 *
 * This listener class calls all listeners that are interested in an event.
 *
 * @param handler the [Handler] instance for callbacks to be notified on the correct thread.
 * @param listeners set of listeners to be notified about Jalvilix data events.
 */
internal class JalvilixDataListenerProxy(
    private val handler: Handler,
    private val listeners: Set<Listener>,
) : j0_2 {

    interface Listener {
        fun onDataEvent(event: m0_2, msg: String?, bundle: Bundle)
    }

    override fun onDataEvent(event: m0_2, msg: String?, bundle: Bundle): Boolean {
        // Listeners run later on the handler's thread, with the same msg and bundle instances the
        // SDK passed in.
        handler.post {
            listeners.forEach { it.onDataEvent(event, msg, bundle) }
        }
        // Always returns false, since the listeners have not run yet when this returns.
        return false
    }
}
