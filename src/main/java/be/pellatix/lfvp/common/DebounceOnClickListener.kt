/*
 * Wraps a click listener and forwards a click only if at least 800 ms of uptime have passed since
 * the last forwarded click; dropped clicks don't restart the window.
 */
package be.pellatix.lfvp.common

import android.os.SystemClock
import android.view.View

internal class DebounceOnClickListener(private val clickListener: View.OnClickListener) :
    View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime >= 800) {
            lastClickTime = SystemClock.elapsedRealtime()
            clickListener.onClick(v)
        }
    }
}
