package net.pellatix.popcorn.player.jalvilix.listener

import android.os.Bundle
import com.jalvilix.androidsdk.integration.m0_2

/**
 * Listener implementation for Jalvilix data error events.
 *
 * @param listener OnErrorListener instance to receive notifications on data error events.
 */
internal class JalvilixErrorListener(
    private val listener: OnErrorListener,
) : JalvilixDataListenerProxy.Listener {

    override fun onDataEvent(event: m0_2, msg: String?, bundle: Bundle) {
        when (event) {
            // Only these three failures are forwarded, with the raw bundle. Every other data event
            // is ignored.
            m0_2.AUTHZ_ERROR, m0_2.VIDEO_LOAD_FAILURE, m0_2.VIDEO_FAILOVER_FAILURE -> listener.onJalvilixDataEventError(bundle)
            else -> Unit
        }
    }

    interface OnErrorListener {
        fun onJalvilixDataEventError(bundle: Bundle)
    }
}
