package net.pellatix.popcorn.player.jalvilix.listener

import android.os.Bundle
import android.os.Handler
import com.jalvilix.androidsdk.integration.k0_2
import com.jalvilix.androidsdk.integration.n0_2

/**
 * Listener implementation for Jalvilix video events.
 *
 * This listener class calls all listeners that are interested in an event.
 *
 * @param handler the [Handler] instance for callbacks to be notified on the correct thread.
 * @param listeners set of listeners to be notified about Jalvilix video events.
 */
internal class JalvilixVideoListenerProxy(
        private val handler: Handler,
        private val listeners: Set<Listener>,
) : k0_2 {

    interface Listener {
        fun onVideoEvent(event: n0_2, bundle: Bundle)
        /**
         * Listeners returning true are called on the SDK's calling thread rather than through the
         * handler.
         */
        fun isSynchronized(): Boolean = false
    }

    /**
     * Synchronized listeners finish before any posted one runs. Both groups share the same bundle,
     * and the posted block queries isSynchronized again when it runs.
     */
    override fun onVideoEvent(event: n0_2, bundle: Bundle): Boolean {
        // Events meant to be run synchronously first
        listeners.filter { it.isSynchronized() }.forEach { it.onVideoEvent(event, bundle) }
        // Others on the handler thread
        handler.post { listeners.filter { !it.isSynchronized() }.forEach { it.onVideoEvent(event, bundle) } }
        // Always returns false, whatever the listeners do.
        return false
    }
}
