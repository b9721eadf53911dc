// Stand-in for the Gemius audience SDK (not served by a registry): an audience hit; sendEvent puts
// it on the queue of hits for the configured hit collector (AudienceConfig).
package com.gemius.sdk.audience

import android.content.Context

class AudienceEvent(val context: Context) : BaseEvent() {
    fun sendEvent() {
        synchronized(queue) { queue.add(this) }
    }

    companion object {
        /** The hits sent and not yet collected, oldest first. */
        val queue = ArrayList<AudienceEvent>()
    }
}
