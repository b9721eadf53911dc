/*
 * Turns player, seek and ad-break callbacks into Gemius stream events for one program at a time.
 * onVideoLoad and onLiveBroadcastStarted copy the video's CIM config into cimConfig, get or create
 * a session through cimPlayerFactory and register the program with newProgram. Later callbacks
 * post PLAY, PAUSE, BUFFER, SEEK, BREAK, COMPLETE or CLOSE through delayingQueue, and each one is
 * dropped while cimSession is null. wasRebufferingOrPausedDuringAds links the ad callbacks to
 * RESUMED, so playback that stalled or paused during an ad break gets no PLAY until the break
 * ends, and wasPlayingOnSeekStart carries state from onSeekStarted to onSeekConfirmed.
 */
package net.pellatix.popcorn.cim

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.gemius.sdk.stream.EventProgramData
import com.gemius.sdk.stream.PlayerData
import com.gemius.sdk.stream.ProgramData
import net.pellatix.popcorn.ads.AdsProvider
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.tracking.Analytics

/**
 * The default delayingQueue runs on the looper of the thread that builds the tracker, or on the
 * main looper if that thread has none. cimPlayerFactory is called with cimConfig.identifier
 * whenever a new session is needed.
 */
internal class CIMPlayerTracker(
    context: Context,
    internal var cimConfig: Player.Video.Analytics.CIM,
    private val player: Player,
    private val logger: Logger,
    private val delayingQueue: DelayingQueue = DelayingQueue(delay = 120L, Handler(Looper.myLooper() ?: Looper.getMainLooper())),
    private val cimPlayerFactory: (String) -> com.gemius.sdk.stream.Player = { identifier ->
        val cimPlayer = com.gemius.sdk.stream.Player("ExampleBroadcaster_Player", "https://gabe.hit.gemius.pl", identifier, PlayerData())
        cimPlayer.setContext(context)
        cimPlayer
    },
) {
    private companion object {
        private const val TAG = "CimPlayerTracker"
    }

    // While this is null, no program is open and every postProgramEvent call posts nothing.
    internal var cimSession: com.gemius.sdk.stream.Player? = null
    // Set by BUFFERING during ads and by PAUSED during a break that is not PAUSE_MIDROLL. It is
    // cleared by onAdBreakEnded and destroyCimSession, and while it is set RESUMED sends no PLAY.
    private var wasRebufferingOrPausedDuringAds = false
    // Starts as true, so a seek confirmed without a prior onSeekStarted is followed by PLAY.
    private var wasPlayingOnSeekStart = true

    // An existing session is returned as it is, even if cimConfig.identifier has changed since it
    // was made.
    private fun getOrCreateCimSession(): com.gemius.sdk.stream.Player {
        cimSession?.let {
            return it
        }
        logger.v(TAG, "Creating CIM player with identifier ${cimConfig.identifier}")
        val newSession = cimPlayerFactory(cimConfig.identifier)
        cimSession = newSession
        return newSession
    }

    // Only drops the reference and the ad flag. Callers post CLOSE or COMPLETE first, and that
    // queued event keeps its own reference to the old session.
    private fun destroyCimSession() {
        cimSession?.also {
            cimSession = null
        }
        wasRebufferingOrPausedDuringAds = false
    }

    private fun updateProgram(cim: com.gemius.sdk.stream.Player, video: Player.Video) {
        val materialId = cimConfig.materialId
        val cimProgramData = ProgramData().apply {
            // A live stream reports -1. Otherwise the duration is truncated, so 125.9 becomes 125.
            duration = if (video.streamType == Player.Video.Type.LIVE.value) -1 else video.duration.toInt()
            name = cimConfig.name
            setProgramType(ProgramData.ProgramType.VIDEO)
            addCustomParameter("se", "entertainment")
            addCustomParameter("ct", cimConfig.contentType)
            addCustomParameter("st", cimConfig.sourceType)
            addCustomParameter("tv", cimConfig.linkTv)
            cimConfig.channel?.also { channel ->
                addCustomParameter("channel", channel)
            }
        }
        // Goes to the session directly rather than through delayingQueue, unlike the program
        // events.
        cim.newProgram(materialId, cimProgramData)
    }

    // Posts nothing and returns null when there is no session. The session and
    // cimConfig.materialId are captured now, so a queued event keeps the program it was sent for.
    private fun postProgramEvent(
        playerForEvent: com.gemius.sdk.stream.Player?,
        offset: Int,
        eventType: com.gemius.sdk.stream.Player.EventType,
        eventData: EventProgramData,
    ): Unit? = playerForEvent?.let {
        println("D/MVG: CIM event at $offset: $eventType $eventData")
        val materialId = cimConfig.materialId
        delayingQueue.post {
            playerForEvent.programEvent(materialId, offset, eventType, eventData)
        }
        Unit
    }

    fun onAdBreakEnded(type: AdsProvider.AdBreakType?) {
        // A PAUSE_MIDROLL break is ignored here as in onAdBreakStarted, so it neither clears the
        // flag nor sends PLAY.
        if (type == AdsProvider.AdBreakType.PAUSE_MIDROLL) {
            return
        }

        // Clears the flag that stopped RESUMED from sending PLAY during the break, also for a break
        // that ends before the session has started.
        wasRebufferingOrPausedDuringAds = false

        // Before the playback session has started, no PLAY is sent here.
        if (!player.hasPlaybackSessionStarted) {
            return
        }

        logger.v("CIMTracker", "Logging PLAY event (onAdBreakEnded for already started session)")
        postProgramEvent(
            cimSession, player.streamPosition.toInt(), com.gemius.sdk.stream.Player.EventType.PLAY,
            EventProgramData().apply {
                isAutoPlay = false
                partID = player.currentPartId
            }
        )
    }

    fun onAdBreakStarted(position: Double, type: AdsProvider.AdBreakType) {
        if (type == AdsProvider.AdBreakType.PAUSE_MIDROLL) {
            return
        }
        
        logger.v(TAG, "Logging BREAK event (onAdBreakStarted)")
        // Uses the position passed in for the break rather than player.streamPosition.
        postProgramEvent(cimSession, position.toInt(), com.gemius.sdk.stream.Player.EventType.BREAK, EventProgramData())
    }

    fun onDestroyPlayer() {
        logger.v(TAG, "Logging CLOSE event (onDestroyPlayer)")
        // The session is captured before destroyCimSession runs, so this CLOSE is still delivered
        // to the old session.
        postProgramEvent(cimSession, player.streamPosition.toInt(), com.gemius.sdk.stream.Player.EventType.CLOSE, EventProgramData())
        logger.v(TAG, "Destroying CIM session (onDestroyPlayer)")
        destroyCimSession()
    }

    fun onLiveBroadcastEnded() {
        logger.v(TAG, "Logging COMPLETE event (onLiveBroadcastEnded)")
        postProgramEvent(cimSession, player.streamPosition.toInt(), com.gemius.sdk.stream.Player.EventType.COMPLETE, EventProgramData())
        logger.v(TAG, "Destroying CIM session (onLiveBroadcastEnded)")
        destroyCimSession()
    }

    // There are three outcomes. With no CIM config the session is dropped. With an equal config
    // and an open session nothing happens. Otherwise cimConfig is replaced, the current session is
    // reused or a new one is created, and newProgram and PLAY are sent.
    fun onLiveBroadcastStarted() {
        val newVideo = player.video
        val cim = newVideo?.analytics?.cim
        if (cim == null) {
            cimSession?.also {
                logger.v(TAG, "Destroying CIM session: new video does not have CIM config (onLiveBroadcastStarted)")
            }
            destroyCimSession()
            return
        }

        // Compared with ==, so an equal config with a session already open counts as a repeat.
        if (cimConfig == cim && cimSession != null) {
            logger.v(TAG, "onLiveBroadcastStarted with identical CIM data to current active session, ignoring")
            return
        }

        cimConfig = cim

        val session = getOrCreateCimSession()
        logger.v(
            TAG,
            "Logging newProgram " +
            "materialId=${cimConfig.materialId}, name=${cimConfig.name} " +
            "linkTv=${cimConfig.linkTv}, channel=${cimConfig.channel} " +
            "(onLiveBroadcastStarted)"
        )
        updateProgram(session, newVideo)
        logger.v(TAG, "Logging PLAY event (onLiveBroadcastStarted)")
        postProgramEvent(
            cimSession, player.streamPosition.toInt(), com.gemius.sdk.stream.Player.EventType.PLAY,
            EventProgramData().apply {
                isAutoPlay = false // initial play event is only sent on STARTED state, subsequent videos are not autoplayed
                partID = player.currentPartId
            }
        )
    }

    fun onSeekStarted(wasPlaying: Boolean) {
        // Read by the next onSeekConfirmed to decide whether PLAY follows SEEK.
        wasPlayingOnSeekStart = wasPlaying
    }

    fun onSeekConfirmed() {
        logger.v(TAG, "Logging SEEK event (onSeekConfirmed)")
        // Read once, so SEEK and the PLAY after it carry the same offset.
        val seekPosition = player.streamPosition.toInt()
        postProgramEvent(
            cimSession, seekPosition, com.gemius.sdk.stream.Player.EventType.SEEK,
            EventProgramData()
        )
        if (wasPlayingOnSeekStart) {
            logger.v(TAG, "Logging PLAY event (onSeekConfirmed, wasPlayingOnSeekStart=true)")
            postProgramEvent(
                cimSession, seekPosition, com.gemius.sdk.stream.Player.EventType.PLAY,
                EventProgramData().apply {
                    isAutoPlay = false
                    partID = player.currentPartId
                }
            )
        }
    }

    fun onStateChanged(state: Analytics.Tracker.VideoState) {
        // Read once per state change and shared by whichever event this state posts.
        val streamPosition = player.streamPosition.toInt()
        when (state) {
            Analytics.Tracker.VideoState.BUFFERING -> {
                // Buffering during ads posts nothing and sets the flag, so the RESUMED that
                // follows also posts no PLAY.
                if (!player.isPlayingAds) {
                    logger.v(TAG, "Logging BUFFER event (state changed to BUFFERING)")
                    postProgramEvent(cimSession, streamPosition, com.gemius.sdk.stream.Player.EventType.BUFFER, EventProgramData())
                } else {
                    wasRebufferingOrPausedDuringAds = true
                    logger.v(TAG, "Not logging BUFFER event during ads")
                }
            }
            Analytics.Tracker.VideoState.STOP -> {
                // no-op
            }
            Analytics.Tracker.VideoState.STARTED -> {
                logger.v(TAG, "Logging PLAY event (state changed to STARTED)")
                postProgramEvent(
                    cimSession, streamPosition, com.gemius.sdk.stream.Player.EventType.PLAY,
                    EventProgramData().apply {
                        isAutoPlay = true
                        partID = player.currentPartId
                    }
                )
            }
            Analytics.Tracker.VideoState.RESUMED -> {
                // Checked before the ad test, so even after a PAUSE_MIDROLL break a stale flag
                // would block PLAY until onAdBreakEnded clears it.
                if (wasRebufferingOrPausedDuringAds) {
                    logger.v(TAG, "Not logging PLAY event after bufferEnd or resume-after-ad-pause")
                    return
                }

                // A resume during a PAUSE_MIDROLL break still sends PLAY. A resume during any
                // other ad break is skipped.
                if (player.isPlayingAds && player.currentAdBreakType != AdsProvider.AdBreakType.PAUSE_MIDROLL) {
                    logger.v(TAG, "Not logging PLAY event when resumed during ads")
                    return
                }

                logger.v("CIMTracker", "Logging PLAY event (state changed to RESUMED)")
                wasRebufferingOrPausedDuringAds = false
                postProgramEvent(
                    cimSession, streamPosition, com.gemius.sdk.stream.Player.EventType.PLAY,
                    EventProgramData().apply {
                        isAutoPlay = false
                        partID = player.currentPartId
                    }
                )
            }
            Analytics.Tracker.VideoState.PAUSED -> {
                // A pause during a PAUSE_MIDROLL break is still sent as PAUSE and leaves the flag
                // unset.
                if (player.isPlayingAds && player.currentAdBreakType != AdsProvider.AdBreakType.PAUSE_MIDROLL) {
                    wasRebufferingOrPausedDuringAds = true
                    logger.v(TAG, "Not logging PAUSE event during ads")
                    return
                }

                logger.v(TAG, "Logging PAUSE event (state changed to PAUSED)")
                postProgramEvent(cimSession, streamPosition, com.gemius.sdk.stream.Player.EventType.PAUSE, EventProgramData())
            }
            Analytics.Tracker.VideoState.ENDED -> {
                logger.v(TAG, "Logging COMPLETE event (state changed to ENDED)")
                // Unlike onLiveBroadcastEnded, this leaves the session open, so later events still
                // reach the same program.
                postProgramEvent(cimSession, streamPosition, com.gemius.sdk.stream.Player.EventType.COMPLETE, EventProgramData())
            }
            else -> {}
        }
    }

    fun onVideoLoad(video: Player.Video) {
        // Closes the previous program before any new session is built, so two sessions are never
        // open at once.
        if (cimSession != null) {
            logger.v(TAG, "Logging CLOSE event (onVideoLoad with existing session)")
            postProgramEvent(cimSession, player.streamPosition.toInt(), com.gemius.sdk.stream.Player.EventType.CLOSE, EventProgramData())
            logger.v(TAG, "Destroying CIM session (onVideoLoad with existing session)")
            destroyCimSession()
        }
        // A video without a CIM config leaves cimConfig at its previous value and cimSession null,
        // so events are dropped until a later load brings a config.
        video.analytics?.cim?.also { cim ->
            cimConfig = cim

            logger.v(TAG, "Creating CIM session (onVideoLoad)")
            val session = getOrCreateCimSession()
            logger.v(
                TAG,
                "Logging newProgram " +
                "materialId=${cimConfig.materialId}, name=${cimConfig.name} " +
                "linkTv=${cimConfig.linkTv}, channel=${cimConfig.channel} " +
                "(onVideoLoad)"
            )
            // The session is registered here, but no PLAY is sent. The first PLAY comes from the
            // STARTED state.
            updateProgram(session, video)
        } ?: run {
            logger.v(
                TAG,
                "Not creating CIM session: video does not have cim config"
            )
        }
    }
}
