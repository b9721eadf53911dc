package net.pellatix.popcorn.keepalive

/**
 * Keeps the device and its Wi-Fi awake while a video plays.
 */
interface WakeLockManager {
    fun acquire()
    fun release()
}
