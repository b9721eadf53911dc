package net.pellatix.popcorn.download

/**
 * Downloads videos for offline playback and tells its listeners how each download goes.
 */
interface DownloadManager {
    fun addListener(listener: DownloadManagerListener)
    fun removeListener(listener: DownloadManagerListener)
}
