package net.pellatix.popcorn.player.jalvilix.listener

import android.os.Bundle
import com.jalvilix.androidsdk.integration.n0_2
import net.pellatix.popcorn.ads.AdsProvider
import net.pellatix.popcorn.player.jalvilix.ads.AdBreak

/**
 * Listener implementation for Jalvilix events related to ads.
 *
 * Forwards the ad break cue points, the start and stop of ad breaks and ads, the ad playhead and
 * the ad playing state to [listener].
 *
 * @param listener The listener to be notified about the ads/ad breaks events.
 */
internal class JalvilixAdsListener(
    private val listener: OnAdsListener
) : JalvilixVideoListenerProxy.Listener {

    /**
     * Content duration in seconds, set on VIDEO_PREPARED. Cue points are scaled by it, so an ad
     * list that arrives before preparation yields all zeros.
     */
    internal var totalDuration = 0.0
    /**
     * OTS in seconds of the current ad break's start, subtracted from the playhead OTS to make ad
     * positions relative. It stays 0.0 for breaks at content position zero or earlier.
     */
    internal var adBreakOTS = 0.0

    /**
     * Replacing a non-null id reports the previous ad as stopped first, even when the new value is
     * the same id or null.
     */
    internal var currentAdId: String? = null
        set(value) {
            field?.let { notifyAdStopped(it) }
            field = value
        }

    /**
     * Same rule for ad breaks. The ad must be cleared before its break so that onAdStopped still
     * receives the break id.
     */
    internal var currentAdBreakId: String? = null
        set(value) {
            field?.let { notifyAdBreakStopped(it) }
            field = value
        }

    private fun notifyAdBreakStopped(id: String) = listener.onAdBreakStopped(adBreakId = id)
    /**
     * Reads currentAdBreakId at call time, so it reports whichever break is current when the ad is
     * replaced.
     */
    private fun notifyAdStopped(id: String) = listener.onAdStopped(currentAdBreakId, adId = id)

    override fun onVideoEvent(event: n0_2, bundle: Bundle) {
        when (event) {
            n0_2.VIDEO_PREPARED -> onVideoPrepared(bundle)
            n0_2.STREAMINFO_ADPOD_LIST -> onAdPodList(bundle)
            n0_2.STREAMINFO_ADPOD_STARTED -> onAdPodStarted(bundle)
            n0_2.STREAMINFO_AD_STARTED -> onAdStarted(bundle)
            n0_2.VIDEO_PLAYHEAD -> onVideoPlayhead(bundle)
            n0_2.VIDEO_STARTED, n0_2.VIDEO_RESUMED -> onVideoStartedOrResumed(bundle)
            n0_2.VIDEO_PAUSED, n0_2.VIDEO_ENDED -> onVideoPausedOrStopped(bundle)
            else -> Unit
        }
    }

    private fun onVideoPrepared(data: Bundle) {
        // Milliseconds to seconds, e.g. 90000 becomes 90.0.
        totalDuration = data.getLong("duration") / 1000.0
    }

    private fun onAdPodList(data: Bundle) {
        listener.onAdBreaksLoaded(getCuePoints(data, "adlist"))
    }

    private fun onAdPodStarted(data: Bundle) {
        // Breaks without a uuid all share NO_ID. The previous one is still reported as stopped,
        // because the setter does not compare values.
        val id = data["uuid"]?.toString() ?: NO_ID
        val contentTimestamp = data.getDouble("contentTS")
        // Assigned before onAdBreakStarted so the previous break's stop is reported ahead of the
        // new start.
        currentAdId = null
        currentAdBreakId = id

        // The OTS lookup is only asked for breaks with a positive content position.
        adBreakOTS = if (contentTimestamp > 0) listener.getOTSForPosition(contentTimestamp) else 0.0

        val adBreak = AdBreak(
            adBreakId = id,
            index = data.getInt("adPodIndex"),
            contentTimestampInSeconds = contentTimestamp,
            durationInSeconds = data.getDouble("duration"),
            nrOfAds = data.getInt("numOfAds"),
            isClientSide = data.getBoolean("clientside"),
            adBreakType = when (data.getString("type")?.lowercase()) {
                "preroll" -> AdsProvider.AdBreakType.PREROLL
                "midroll" -> AdsProvider.AdBreakType.MIDROLL
                else -> if (contentTimestamp <= 0) AdsProvider.AdBreakType.PREROLL else AdsProvider.AdBreakType.MIDROLL
            }
        )
        // Missing or unknown types fall back to the content position: zero or less is a preroll,
        // anything later a midroll.
        listener.onAdBreakStarted(adBreak)
    }

    private fun onAdStarted(data: Bundle) {
        val id = data["uuid"]?.toString() ?: NO_ID
        currentAdId = id

        val ad = AdBreak.Ad(
            adBreakId = currentAdBreakId,
            adId = id,
            index = data.getInt("seq"),
            durationInSeconds = data.getDouble("duration"),
            isClientSide = data.getBoolean("clientside"),
            clickThroughUrl = data.getString("clickThroughURL"),
            clickTrackingUrls = data.getStringArrayList("clickTrackingURL") ?: listOf(),
            expandUrls = data.getStringArrayList("expand") ?: listOf(),
            collapseUrls = data.getStringArrayList("collapse") ?: listOf()
        )
        listener.onAdStarted(ad)
    }

    private fun onVideoPlayhead(data: Bundle) {
        if (data.getBoolean("curIsAd")) {
            // Example: an ots of 125000 ms in a break starting at OTS 120.0 gives position 5.0.
            // Without a current ad nothing is reported.
            listener.onAdPlayhead(
                adBreakId = currentAdBreakId,
                adId = currentAdId ?: return,
                position = (data.getLong("ots") / 1000.0) - adBreakOTS
            )
        }
    }

    private fun onVideoStartedOrResumed(data: Bundle) {
        // Content starting or resuming ends any tracked ad and then its break, in that order.
        if (!data.getBoolean("curIsAd")) {
            currentAdId = null
            currentAdBreakId = null
        } else {
            // Ad events without a current ad are dropped.
            listener.onAdPlayingStateChanged(
                adBreakId = currentAdBreakId,
                adId = currentAdId ?: return,
                isPlaying = true
            )
        }
    }

    private fun onVideoPausedOrStopped(data: Bundle) {
        if (data.getBoolean("curIsAd")) {
            listener.onAdPlayingStateChanged(
                adBreakId = currentAdBreakId,
                adId = currentAdId ?: return,
                isPlaying = false
            )
        }
    }

    /**
     * Values are percentages of the total duration, e.g. 25.0 of 3600 s gives 900.0 s. A missing
     * key gives an empty array.
     */
    private fun getCuePoints(data: Bundle, key: String): DoubleArray {
        return data.getDoubleArray(key)?.let { original ->
            DoubleArray(original.size) { index ->
                (totalDuration * original[index]) / 100
            }
        } ?: DoubleArray(0)
    }

    /**
     * Listener to be notified when ads events occur.
     */
    interface OnAdsListener {
        /**
         * Called when the current ad break should be stopped.
         *
         * @param adBreakId ID of the ad break to be stopped.
         */
        fun onAdBreakStopped(adBreakId: String)

        /**
         * Called when the current ad should be stopped.
         *
         * @param adBreakId ID of the ad break that contains this ad to be stopped.
         * @param adId ID of the ad that should be stopped.
         */
        fun onAdStopped(adBreakId: String?, adId: String)

        /**
         * Called when there is a new ad break configuration in place.
         *
         * @param cuePoints Cue points of the ad breaks, in seconds of the total duration.
         */
        fun onAdBreaksLoaded(cuePoints: DoubleArray)

        /**
         * Called when a new ad break starts.
         *
         * @param adBreak New ad break started.
         */
        fun onAdBreakStarted(adBreak: AdBreak)

        /**
         * Called when a new ad starts.
         *
         * @param ad New ad started.
         */
        fun onAdStarted(ad: AdBreak.Ad)

        /**
         * Called when the playing state of an ad changes. This event can be used to notify the ads
         * playback state with respect to playing/pausing state.
         *
         * @param adBreakId ID of the ad break that contains the specified ad.
         * @param adId ID of the ad which playing state should be updated.
         * @param isPlaying true if the ad is playing, false if paused.
         */
        fun onAdPlayingStateChanged(adBreakId: String?, adId: String, isPlaying: Boolean)

        /**
         * Called when an ad is playing and the playhead position changes.
         *
         * @param adBreakId ID of the ad break that contains the specified ad.
         * @param adId ID of the ad which playhead changed.
         * @param position Ad's playhead position, relative to the ad break's OTS.
         */
        fun onAdPlayhead(adBreakId: String?, adId: String, position: Double)

        /**
         * Called when an ad break starts at a content position, to get the OTS of that position.
         * @param position content position of the ad break in seconds.
         * @return OTS in seconds for the given position.
         */
        fun getOTSForPosition(position: Double): Double
    }

    companion object {
        private const val NO_ID = "NO_ID"
    }
}
