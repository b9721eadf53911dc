/*
 * Describes a video to load through Butter as a parcelable value, so it can be passed in a Bundle.
 * The builder fills the same fields step by step. toButterParams later reads the asset id, token,
 * start position, auto-play and API key, but not zone or playlist.
 */
package net.pellatix.popcorn.butter

import kotlinx.parcelize.Parcelize
import net.pellatix.popcorn.player.VideoLoadParameters

/**
 * Loads a video through Butter: the asset, the player token that authorises it, the start
 * position (seconds) and the zone of the play configuration.
 */
@Parcelize
data class ButterVideoLoadParameters(
    override val assetId: String,
    val authorization: String? = null,
    override val startPosition: Double = 0.0,
    override val autoPlay: Boolean = true,
    val zone: String? = null,
    val playlist: String? = null,
    val apiKey: String? = null,
) : VideoLoadParameters {

    /**
     * The built asset id is assetUrl, which defaults to assetId, so Builder("a", assetUrl = "b")
     * builds asset id "b" and the assetId argument is then ignored.
     */
    class Builder(assetId: String = "", private val playlist: String? = null, assetUrl: String = assetId) {

        private val assetId: String = assetUrl

        /**
         * These defaults match the data class defaults, so a builder with no setters called builds
         * the same value as ButterVideoLoadParameters(assetId, playlist = playlist).
         */
        private var authorization: String? = null
        private var startPosition: Double = 0.0
        private var autoPlay: Boolean = true
        private var zone: String? = null
        private var apiKey: String? = null

        /**
         * Each setter returns the builder itself so calls chain; calling one setter twice keeps
         * the last value.
         */
        fun setAuthorization(token: String?) = apply { authorization = token }
        fun setStartPosition(startPosition: Double) = apply { this.startPosition = startPosition }
        fun setAutoPlay(autoPlay: Boolean) = apply { this.autoPlay = autoPlay }
        fun setZone(zone: String?) = apply { this.zone = zone }
        fun setButterApiKey(apiKey: String?) = apply { this.apiKey = apiKey }

        fun build() = ButterVideoLoadParameters(assetId, authorization, startPosition, autoPlay, zone, playlist, apiKey)
    }
}
