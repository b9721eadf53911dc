/*
 * Routes analytics events to one CIMPlayerTracker per player, kept in playerTrackers. Construction
 * sets up the Gemius SDK and its app info before any player tracker exists. A tracker is made only
 * when a loaded video carries CIM configuration. Later events find it through the view's player
 * and are dropped when the view has no player or no tracker exists. Destroying the player, or
 * loading a video without CIM configuration, notifies the tracker and removes it from the map.
 */
package net.pellatix.popcorn.cim

import android.content.Context

import com.gemius.sdk.Config
import com.gemius.sdk.internal.Dependencies

import net.pellatix.popcorn.ads.AdsProvider
import net.pellatix.popcorn.extension.getApplicationName
import net.pellatix.popcorn.extension.getApplicationVersionName
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.tracking.Analytics

/**
 * Tracker class configuring the tracking parameters by creating `CIMPlayerTracker` instances,
 * one for every configured CIM [Analytics]/[Player].
 */
class CIMTracker(
    private val context: Context,
    private val logger: Logger,
    applicationName: String = context.getApplicationName(),
    applicationVersionName: String = context.getApplicationVersionName()
) : Analytics.Tracker {

    /**
     * Only getOrCreatePlayerTracker is synchronized, so the reads and removals in the event
     * methods do not take this lock.
     */
    internal val playerTrackers = mutableMapOf<Player, CIMPlayerTracker>()

    init {
        // Done in init so the SDK is ready before any CIMPlayerTracker is constructed.
        Dependencies.init(context)

        Config.setAppInfo(applicationName, applicationVersionName)
    }

    /**
     * Locked so two loads for one player cannot both create a tracker. getOrPut reuses an existing
     * tracker, so a second video on the same player keeps the cimConfig given the first time.
     */
    @Synchronized
    internal fun getOrCreatePlayerTracker(
        player: Player,
        cimConfig: Player.Video.Analytics.CIM
    ): CIMPlayerTracker = playerTrackers.getOrPut(player) {
        CIMPlayerTracker(context, cimConfig, player, logger).also {
            logger.v(
                TAG,
                "Creating new CIMPlayerTracker for player $player"
            )
        }
    }

    override fun onAdBreakEnded(
        view: Analytics.View,
        id: String,
        type: AdsProvider.AdBreakType?
    ) {
        // If view.player is null, or that player has no tracker, the event is silently ignored.
        view.player?.let { player ->
            playerTrackers[player]?.onAdBreakEnded(type = type)
        }
    }

    override fun onAdBreakStarted(
        view: Analytics.View,
        id: String,
        position: Double,
        duration: Double,
        numberOfAds: Int,
        type: AdsProvider.AdBreakType
    ) {
        view.player?.let { player ->
            playerTrackers[player]?.onAdBreakStarted(position = position, type = type)
        }
    }

    override fun onBroadcastEnded(view: Analytics.View, broadcast: Player.Broadcast) {
        view.player?.let { player ->
            playerTrackers[player]?.onLiveBroadcastEnded()
        }
    }

    override fun onBroadcastStarted(view: Analytics.View, broadcast: Player.Broadcast) {
        view.player?.let { player ->
            playerTrackers[player]?.onLiveBroadcastStarted()
        }
    }

    override fun onDestroyPlayer(
        view: Analytics.View,
        player: Player
    ) {
        playerTrackers[player]?.apply {
            onDestroyPlayer()
            logger.v(
                TAG,
                "Destroying CIMPlayerTracker for player $player"
            )
        }
        // Runs even when no tracker was stored, leaving the map unchanged in that case.
        playerTrackers.remove(player)
    }

    override fun onSeekConfirmed(view: Analytics.View, start: Double, position: Double) {
        view.player?.let { player ->
            playerTrackers[player]?.onSeekConfirmed()
        }
    }

    override fun onSeekStarted(
        view: Analytics.View,
        start: Double,
        position: Double,
        wasPlaying: Boolean
    ) {
        view.player?.let { player ->
            playerTrackers[player]?.onSeekStarted(wasPlaying = wasPlaying)
        }
    }

    override fun onStateChanged(
        view: Analytics.View,
        playWhenReady: Boolean,
        state: Analytics.Tracker.VideoState
    ) {
        view.player?.let { player ->
            playerTrackers[player]?.onStateChanged(state = state)
        }
    }

    override fun onVideoLoad(
        view: Analytics.View,
        video: Player.Video,
        player: Player
    ) {
        // Example: a video with CIM settings gets a tracker, created or reused, and that tracker
        // receives onVideoLoad. A video without CIM settings takes the run branch instead.
        video.analytics?.cim?.let { cimConfig ->
            getOrCreatePlayerTracker(
                player = player,
                cimConfig = cimConfig
            ).also {
                it.onVideoLoad(video)
            }
        } ?: run {
            logger.v(TAG, "Not creating cim player tracker: video does not contain cim configuration.")
            // Ends tracking for a player that switched to a video without CIM configuration, so
            // its later events are ignored.
            playerTrackers[player]?.onDestroyPlayer()
            playerTrackers.remove(player)
        }
    }

    companion object {
        const val TAG = "CIMTracker"
    }
}
