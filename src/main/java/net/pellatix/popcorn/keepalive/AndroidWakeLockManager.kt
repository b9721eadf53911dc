/*
 * Acquires a partial CPU wake lock and a high-performance Wi-Fi lock together. Neither lock counts
 * references, so several acquire calls are undone by a single release.
 */
package net.pellatix.popcorn.keepalive

import android.annotation.SuppressLint
import android.net.wifi.WifiManager
import android.os.PowerManager
import net.pellatix.popcorn.logging.Logger

class AndroidWakeLockManager(
    wifiManager: WifiManager,
    powerManager: PowerManager,
    private val logger: Logger,
) : WakeLockManager {

    @Suppress("DEPRECATION")
    private val wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, TAG).apply {
        setReferenceCounted(false)
    }
    private val wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG).apply {
        setReferenceCounted(false)
    }

    /**
     * The wake lock is acquired with no timeout and is held until release.
     */
    @SuppressLint("WakelockTimeout")
    override fun acquire() {
        logger.v(TAG, "acquire")
        wakeLock.acquire()
        wifiLock.acquire()
    }

    override fun release() {
        logger.v(TAG, "release")
        // The isHeld checks make release do nothing for a lock that is not held.
        if (wakeLock.isHeld) wakeLock.release()
        if (wifiLock.isHeld) wifiLock.release()
    }

    private companion object {
        const val TAG = "Popcorn:WakeLock"
    }
}
