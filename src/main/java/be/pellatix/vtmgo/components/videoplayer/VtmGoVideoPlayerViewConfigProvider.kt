/*
 * Loads the app configuration and converts its lfvpConfig section into the view configuration that
 * the video player uses.
 */
package be.pellatix.vtmgo.components.videoplayer

import be.pellatix.lfvp.libs.videoplayerview.domain.toVideoPlayerViewConfig

import arrow.core.Either

import be.pellatix.lfvp.config.VtmGoConfig
import be.pellatix.lfvp.config.VtmGoConfigDataSource
import be.pellatix.lfvp.libs.videoplayerview.domain.VideoPlayerViewConfig

class VtmGoVideoPlayerViewConfigProvider(
    @JvmField val configDataSource: VtmGoConfigDataSource,
    @JvmField val videoPlayerConfigMapper: ((VtmGoConfig) -> VideoPlayerViewConfig)?,
) {
    suspend fun fetchVideoPlayerConfig(): Either<Any?, VideoPlayerViewConfig> {
        // A Left from the data source is returned unchanged; only a Right value goes through
        // toVideoPlayerViewConfig.
        return this.configDataSource.fetchConfig(true).map { it.lfvpConfig.toVideoPlayerViewConfig() }
    }
}
