package net.pellatix.popcorn.chromecast

/**
 * Sends videos to a cast device and tells its listeners when a cast session starts or ends.
 */
interface CastSender {
    fun addListener(listener: Listener)
    fun removeListener(listener: Listener)

    interface Listener {
        fun onCastSessionStarted() {}
        fun onCastSessionEnded() {}
    }
}
