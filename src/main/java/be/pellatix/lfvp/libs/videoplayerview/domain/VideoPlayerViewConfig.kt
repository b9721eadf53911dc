package be.pellatix.lfvp.libs.videoplayerview.domain

/**
 * The player settings of the app configuration: whether the skip markers and the next video
 * overview are offered.
 */
data class VideoPlayerViewConfig(
    val enableSkipMarkers: Boolean,
    val enableNextVideoOverview: Boolean,
) {
    companion object {
        /**
         * Offline there is no configuration to fetch and no next video to fetch.
         */
        val OFFLINE = VideoPlayerViewConfig(enableSkipMarkers = true, enableNextVideoOverview = false)
    }
}
