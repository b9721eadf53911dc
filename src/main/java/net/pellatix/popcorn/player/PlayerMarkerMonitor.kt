/*
 * Polls the player on the main thread: start posts a check that compares player.currentMarker with
 * the last one seen, calls onCurrentMarkerChanged only on a change and reposts itself every
 * intervalMs while running; stop cancels the pending check.
 */
package net.pellatix.popcorn.player

import android.os.Handler
import android.os.Looper

/**
 * While started, checks the player's current marker every [intervalMs] and reports each change.
 */
class PlayerMarkerMonitor(
    private val player: Player,
    private val onCurrentMarkerChanged: (Player.Video.Info.Marker?) -> Unit,
    private val intervalMs: Long = 500L,
) {
    private val handler = Handler(Looper.getMainLooper())
    private var lastMarker: Player.Video.Info.Marker? = null
    private var running = false

    private val check = object : Runnable {
        override fun run() {
            val marker = player.currentMarker
            if (marker != lastMarker) {
                lastMarker = marker
                onCurrentMarkerChanged(marker)
            }
            if (running) handler.postDelayed(this, intervalMs)
        }
    }

    fun start() {
        if (running) return
        running = true
        handler.post(check)
    }

    fun stop() {
        running = false
        handler.removeCallbacks(check)
        // Stopping while a marker is shown reports null once, so the callback never keeps a stale
        // marker; a later start reports the marker again.
        if (lastMarker != null) {
            lastMarker = null
            onCurrentMarkerChanged(null)
        }
    }
}
