/*
 * Reports one ad's Open Measurement (OMID) lifecycle from player callbacks. createSession builds
 * an OMID session from the ad's verification scripts, attaches the player view and any friendly
 * obstructions registered so far, then starts it and reports the ad as loaded. The session and its
 * ad and media event objects are shared state that endSession clears. Most callbacks run as
 * coroutines on the main dispatcher. Every event call goes through a nullable reference, so events
 * sent before a session exists or after it ends are dropped.
 */
package net.pellatix.popcorn.ads.mediatailor.omid

import android.view.View
import com.iab.omid.library.dpgmediabe.Omid
import com.iab.omid.library.dpgmediabe.adsession.AdEvents
import com.iab.omid.library.dpgmediabe.adsession.AdSession
import com.iab.omid.library.dpgmediabe.adsession.AdSessionConfiguration
import com.iab.omid.library.dpgmediabe.adsession.AdSessionContext
import com.iab.omid.library.dpgmediabe.adsession.CreativeType
import com.iab.omid.library.dpgmediabe.adsession.FriendlyObstructionPurpose
import com.iab.omid.library.dpgmediabe.adsession.ImpressionType
import com.iab.omid.library.dpgmediabe.adsession.Owner
import com.iab.omid.library.dpgmediabe.adsession.Partner
import com.iab.omid.library.dpgmediabe.adsession.VerificationScriptResource
import com.iab.omid.library.dpgmediabe.adsession.media.InteractionType
import com.iab.omid.library.dpgmediabe.adsession.media.MediaEvents
import com.iab.omid.library.dpgmediabe.adsession.media.PlayerState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.pellatix.popcorn.ads.AdsProvider
import net.pellatix.popcorn.ads.mediatailor.MediaTailorAd
import net.pellatix.popcorn.ads.mediatailor.MediaTailorJavaScriptResource
import net.pellatix.popcorn.logging.Logger
import java.net.MalformedURLException
import java.net.URL

/**
 * Tracks the OMID events of a single ad through an OMID session. Friendly obstructions registered before the session
 * is created are added when it starts; obstructions registered later are added to the running session.
 *
 * The session also controls ad and media events. Ending the session also clears its friendly obstructions.
 */
class OmidAdTracker(
    private val omConfig: AdsProvider.OMConfig,
    private val omidJsScriptContent: String,
    internal val ad: MediaTailorAd,
    private val playerView: View,
    internal val logger: Logger,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val coroutineScope: CoroutineScope = CoroutineScope(context = mainDispatcher),
) {
    /**
     * Set together by createSession and cleared together by endSession. They stay null if Omid is
     * inactive or if the session configuration throws before assignment.
     */
    internal var adSession: AdSession? = null
    internal var adEvents: AdEvents? = null
    internal var mediaEvents: MediaEvents? = null

    /**
     * Kept so that obstructions registered before createSession can be added when the session is
     * built. Adding the same view twice stores it twice; removing drops one occurrence.
     */
    internal val friendlyObstructions = mutableListOf<View>()

    /**
     * True only between a reported bufferStart and the next bufferEnd. It keeps bufferFinish from
     * being sent without a matching bufferStart.
     */
    private var wasBuffering = false

    fun registerFriendlyObstruction(view: View) {
        friendlyObstructions += view
        // With no session yet, the view is only stored, and createSession adds it later.
        adSession?.addFriendlyObstruction(view, FriendlyObstructionPurpose.NOT_VISIBLE, null)
        logger.v(TAG, "Added friendly obstruction $view")
    }

    fun unregisterFriendlyObstruction(view: View) {
        friendlyObstructions -= view
        adSession?.removeFriendlyObstruction(view)
        logger.v(TAG, "Removed friendly obstruction $view")
    }

    /**
     * Omid must already be active, because this method only checks that and logs an error
     * otherwise.
     */
    fun createSession() = coroutineScope.launch {
        if (!Omid.isActive()) {
            logger.e(TAG, "Trying to create an OMID session, but Omid instance is not activated. " +
                "Did you forget Omid.init() and Omid.updateLastActivity()?")
            return@launch
        }

        // The join waits for the old session to be finished and the fields nulled. Without it, the
        // queued endSession would run after this coroutine and null out the new session. Ending
        // also clears friendlyObstructions, so views stored for the old session are not carried
        // into the new one.
        if (adSession != null) {
            logger.v(TAG, "An OMID session already exists for this ad (${ad.adId}), finishing existing session")
            endSession().join()
        }

        Omid.updateLastActivity()

        // Each verification can give several script resources, and they are flattened into one
        // list. For example, a verification with one "omid" resource and one resource of another
        // framework gives one entry.
        val verificationScriptResources = ad.adVerifications.flatMap { adVerification ->
            val mediaDataVerification = adVerification.verificationParameters
            adVerification.javaScriptResource
                .mapNotNull<MediaTailorJavaScriptResource, VerificationScriptResource> scriptResource@ { jsResource ->
                    if (jsResource.apiFramework != "omid") {
                        // Resources for any API framework other than "omid" are dropped.
                        return@scriptResource null
                    }
                    val scriptUrl = try {
                        URL(jsResource.uri)
                    } catch (ex: MalformedURLException) {
                        logger.e(TAG, "Skipping verification resource with invalid address", ex)
                        // An address that is not a valid URL drops only this resource, and the
                        // others are still used.
                        return@scriptResource null
                    }
                    // With blank verification parameters, the vendor is not passed either. Only
                    // the script URL is used.
                    if (mediaDataVerification.isBlank()) {
                        VerificationScriptResource.createVerificationScriptResourceWithoutParameters(
                            scriptUrl,
                        )
                    } else {
                        VerificationScriptResource.createVerificationScriptResourceWithParameters(
                            adVerification.vendor,
                            scriptUrl,
                            mediaDataVerification,
                        )
                    }
                }
        }

        logger.v(TAG, "Creating session for ad ${ad.adId}, " +
            "verificationResources=${verificationScriptResources.joinToString { it.resourceUrl.toString() }}")

        try {
            adSession = AdSession.createAdSession(
                AdSessionConfiguration.createAdSessionConfiguration(
                    CreativeType.VIDEO,
                    ImpressionType.BEGIN_TO_RENDER,
                    Owner.NATIVE,
                    Owner.NATIVE,
                    false,
                ),
                AdSessionContext.createNativeAdSessionContext(
                    Partner.createPartner(
                        omConfig.partnerName,
                        "1.23.3",
                    ),
                    omidJsScriptContent,
                    verificationScriptResources,
                    null,
                    null,
                ),
            )

            adEvents = AdEvents.createAdEvents(adSession)
            mediaEvents = MediaEvents.createMediaEvents(adSession)

            // The player view is registered and the obstructions are added before start(), so the
            // session begins with its full view setup. Each obstruction is marked NOT_VISIBLE, the
            // same as in registerFriendlyObstruction.
            adSession?.registerAdView(playerView)
            logger.v(TAG, "adView registered")

            for (friendlyObstruction in friendlyObstructions) {
                adSession?.addFriendlyObstruction(
                    friendlyObstruction,
                    FriendlyObstructionPurpose.NOT_VISIBLE,
                    null,
                )
            }
            logger.v(TAG, "friendlyObstructions registered")

            adSession?.start()
            logger.v(TAG, "adSession started")

            // loaded() is sent right after start. The impression is sent separately by
            // onImpression.
            adEvents?.loaded()
            logger.v(TAG, "adEvent loaded")
        } catch (ex: IllegalArgumentException) {
            logger.e(TAG, "Error initializing OM session", ex)
        }
    }

    fun endSession() = coroutineScope.launch {
        logger.v(TAG, "Ending session ${adSession?.adSessionId} for ad ${ad.adId}")

        // Safe calls make ending a tracker with no session only log and clear the obstruction
        // list.
        adSession?.finish()
        adSession = null
        adEvents = null
        mediaEvents = null

        friendlyObstructions.clear()
    }

    fun onAdClickedThrough() {
        logger.v(TAG, "adUserInteraction.CLICK ${ad.adId}")
        mediaEvents?.adUserInteraction(InteractionType.CLICK)
    }

    /**
     * Reports skipped and then ends the session through onPlayerDestroyed.
     */
    fun onAdPlaybackFailed() {
        /*
         * Treated as if the player was destroyed, which skips the ad and ends the OM session.
         */
        logger.v(TAG, "onAdPlaybackFailed ${ad.adId}, acting as if player was destroyed")
        onPlayerDestroyed()
    }

    fun onComplete() = coroutineScope.launch {
        logger.v(TAG, "complete for ${ad.adId}")
        mediaEvents?.complete()
    }

    fun onFirstQuartile() = coroutineScope.launch {
        logger.v(TAG, "firstQuartile for ${ad.adId}")
        mediaEvents?.firstQuartile()
    }

    /**
     * Each change sends one player state: true gives FULLSCREEN and false gives NORMAL.
     */
    fun onFullscreenChanged(fullscreen: Boolean) {
        if (fullscreen) {
            logger.v(TAG, "playerStateChange.FULLSCREEN ${ad.adId}")
            mediaEvents?.playerStateChange(PlayerState.FULLSCREEN)
        } else {
            logger.v(TAG, "playerStateChange.NORMAL ${ad.adId}")
            mediaEvents?.playerStateChange(PlayerState.NORMAL)
        }
    }

    /**
     * Volume is binary. For example, a muted player and a 30-second ad give start(30.0, 0.0), and
     * an unmuted player gives volume 1.0. The impression is reported before the media start.
     */
    fun onImpression(playerMuted: Boolean) = coroutineScope.launch {
        logger.v(TAG, "impression for ${ad.adId}")
        val startVolume = if (playerMuted) 0F else 1F
        val adDuration = ad.durationInSeconds.toFloat()
        adEvents?.impressionOccurred()
        mediaEvents?.start(adDuration, startVolume)
    }

    fun onMidpoint() = coroutineScope.launch {
        logger.v(TAG, "midpoint for ${ad.adId}")
        mediaEvents?.midpoint()
    }

    /**
     * Repeated end calls are ignored. For example, start, end, end sends one bufferFinish.
     */
    fun onPlayerBufferEnd() = coroutineScope.launch {
        if (!wasBuffering) {
            return@launch
        }
        logger.v(TAG, "bufferEnd for ${ad.adId}")
        mediaEvents?.bufferFinish()
        wasBuffering = false
    }

    /**
     * A second start without an end sends bufferStart again, and the flag just stays true.
     */
    fun onPlayerBufferStart() = coroutineScope.launch {
        logger.v(TAG, "bufferStart for ${ad.adId}")
        mediaEvents?.bufferStart()
        wasBuffering = true
    }

    /**
     * skipped is sent before endSession's coroutine runs on the same scope, so the event reaches
     * the session before it is finished.
     */
    fun onPlayerDestroyed() = coroutineScope.launch {
        logger.v(TAG, "skipped ${ad.adId} (onPlayerDestroyed)")
        mediaEvents?.skipped()
        endSession()
    }

    /**
     * Same binary mapping as onImpression: muted gives 0.0 and unmuted gives 1.0.
     */
    fun onPlayerMutedChanged(isMuted: Boolean) = coroutineScope.launch {
        val newVolume = if (isMuted) 0F else 1F
        logger.v(TAG, "volumeChange to $newVolume for ${ad.adId}")
        mediaEvents?.volumeChange(newVolume)
    }

    fun onPlayerPaused() = coroutineScope.launch {
        logger.v(TAG, "pause for ${ad.adId}")
        mediaEvents?.pause()
    }

    fun onPlayerResumed() = coroutineScope.launch {
        logger.v(TAG, "resume for ${ad.adId}")
        mediaEvents?.resume()
    }

    fun onThirdQuartile() = coroutineScope.launch {
        logger.v(TAG, "thirdQuartile for ${ad.adId}")
        mediaEvents?.thirdQuartile()
    }

    companion object {
        private const val TAG = "OmidAdTracker"

        /**
         * Not tied to any tracker or session. It only refreshes Omid's last-activity time.
         */
        fun onUserInteraction() {
            Omid.updateLastActivity()
        }
    }
}
