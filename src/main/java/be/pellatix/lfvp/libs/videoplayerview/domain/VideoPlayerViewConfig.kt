package be.pellatix.lfvp.libs.videoplayerview.domain

import be.pellatix.lfvp.config.LfvpConfig

/**
 * The player settings of the app configuration: whether the skip markers and the next video
 * overview are offered, and how often (seconds) the viewer's position is saved while playing.
 */
data class VideoPlayerViewConfig(
    val enableSkipMarkers: Boolean,
    val enableNextVideoOverview: Boolean,
    val updateIntervalSeconds: Int? = null,
) {
    companion object {
        /**
         * Offline there is no configuration to fetch and no next video to fetch.
         */
        val OFFLINE = VideoPlayerViewConfig(enableSkipMarkers = true, enableNextVideoOverview = false)
    }
}

/**
 * Online the skip markers and the next video overview are offered; the configuration gives the
 * position update interval.
 */
fun LfvpConfig.toVideoPlayerViewConfig() = VideoPlayerViewConfig(
    enableSkipMarkers = true,
    enableNextVideoOverview = true,
    updateIntervalSeconds = player.updateIntervalSeconds,
)
