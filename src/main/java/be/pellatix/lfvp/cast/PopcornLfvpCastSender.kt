/*
 * init registers this sender with Popcorn and attaches a session listener to the cast framework,
 * so Popcorn's listeners hear when sessions start, resume or end. The listener set is the state
 * shared between addListener, removeListener and those session callbacks. Each suspend method
 * switches to the main dispatcher and looks the current session up again instead of keeping it.
 */
package be.pellatix.lfvp.cast

import android.app.Application
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.pellatix.popcorn.Popcorn
import net.pellatix.popcorn.chromecast.CastSender
import org.json.JSONObject
import timber.log.Timber

/**
 * The app's cast sender: joins Popcorn's cast senders and loads assets on the cast framework's current session.
 * Without a cast context (no cast services on the device) nothing is cast.
 */
class PopcornLfvpCastSender(private val app: Application) : LfvpCastSender, CastSender {
    /**
     * Popcorn's listeners; because this is a set, a listener added twice is told once.
     */
    private val listeners = mutableSetOf<CastSender.Listener>()

    /**
     * A resumed session is reported as a start, so listeners get one signal whenever a session
     * becomes usable; every other transition is ignored.
     */
    private val sessionListener = object : SessionManagerListener<CastSession> {
        override fun onSessionStarted(session: CastSession, sessionId: String) = listeners.forEach { it.onCastSessionStarted() }
        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) = listeners.forEach { it.onCastSessionStarted() }
        override fun onSessionEnded(session: CastSession, error: Int) = listeners.forEach { it.onCastSessionEnded() }
        override fun onSessionStarting(session: CastSession) = Unit
        override fun onSessionStartFailed(session: CastSession, error: Int) = Unit
        override fun onSessionEnding(session: CastSession) = Unit
        override fun onSessionResuming(session: CastSession, sessionId: String) = Unit
        override fun onSessionResumeFailed(session: CastSession, error: Int) = Unit
        override fun onSessionSuspended(session: CastSession, reason: Int) = Unit
    }

    /**
     * Call this before relying on session events. Without a cast context, only the Popcorn
     * registration takes place and no session events reach the listeners.
     */
    fun init() {
        Popcorn.castSenders.add(this)
        castContext()?.sessionManager?.addSessionManagerListener(sessionListener, CastSession::class.java)
    }

    override fun addListener(listener: CastSender.Listener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: CastSender.Listener) {
        listeners.remove(listener)
    }

    override suspend fun cast(asset: LfvpCastSender.CastAsset, publicationId: String?, startPosition: Double): Boolean =
        withContext(Dispatchers.Main.immediate) {
            // Without a session or a remote media client, nothing is loaded and false is returned.
            val client = currentSession()?.remoteMediaClient ?: return@withContext false
            val media = MediaInfo.Builder(asset.assetId)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setCustomData(JSONObject().put("assetType", asset.type.name).put("publicationId", publicationId))
                .build()
            // startPosition is in seconds and the request takes milliseconds, so 12.5 becomes
            // 12500; the load's own result is not awaited.
            client.load(
                MediaLoadRequestData.Builder()
                    .setMediaInfo(media)
                    .setAutoplay(true)
                    .setCurrentTime((startPosition * 1000).toLong())
                    .build()
            )
            true
        }

    override suspend fun hasActiveCastSession(): Boolean = withContext(Dispatchers.Main.immediate) {
        // A session that exists but is not connected counts as no active session.
        currentSession()?.isConnected == true
    }

    override suspend fun getCurrentCastReceiverName(): String? = withContext(Dispatchers.Main.immediate) {
        currentSession()?.takeIf { it.isConnected }?.castDevice?.friendlyName
    }

    private fun currentSession(): CastSession? = castContext()?.sessionManager?.currentCastSession

    /**
     * getSharedInstance throws when cast services are missing. That is logged as a warning and
     * turned into null, so every caller behaves as if there were no session.
     */
    private fun castContext(): CastContext? = try {
        CastContext.getSharedInstance(app)
    } catch (e: Exception) {
        Timber.w(e, "No cast context, casting is unavailable")
        null
    }
}
