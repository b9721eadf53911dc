/*
 * Connects the video player to Chromecast. Through Interceptor, a play request becomes a JSON
 * "load" message on the "urn:x-cast:popcorn" namespace whenever a connected cast session exists,
 * and the class also reacts to cast session events. playingParams holds the pending request:
 * intercept stores it, onSessionStarted replays it after sending "init", and a successful
 * load-finished reply, a session end or clearing the listener resets it. Session listening follows
 * the onResume and onPause lifecycle hooks. Of the receiver's messages, only "load-finished" is
 * acted on.
 */
package net.pellatix.popcorn.chromecast

import android.content.Context
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import androidx.lifecycle.d0_2
import androidx.lifecycle.m_2
import androidx.lifecycle.r_2

import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.CastStatusCodes
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.common.api.PendingResult

import dv.a_2

import java.lang.ref.WeakReference

import net.pellatix.popcorn.device.IDeviceManager
import net.pellatix.popcorn.extension.getStringOrNull
import net.pellatix.popcorn.helper.Message
import net.pellatix.popcorn.helper.MessageManager
import net.pellatix.popcorn.helper.ToastMessageManager
import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.interceptor.Interceptor
import net.pellatix.popcorn.interceptor.Interceptor.Listener
import net.pellatix.popcorn.player.featureflags.FeatureFlags.ENABLE_CHROMECAST
import net.pellatix.popcorn.repository.ButterRepository

import org.json.JSONObject

/**
 * Chromecast implementation of [Interceptor]
 */
open class ChromecastInterceptor internal constructor(
    private val context: Context,
    open val brand: String,
    private val userInformationProvider: a_2<UserInformation>,
    private val castContext: CastContext,
    private val deviceManager: IDeviceManager,
    private val messageManager: MessageManager = ToastMessageManager(context),
) : Interceptor, r_2, SessionManagerListener<CastSession>, Cast.MessageReceivedCallback {

    /**
     * This public constructor takes the shared CastContext for the context and passes everything
     * else through to the internal one.
     */
    constructor(
        context: Context,
        brand: String = "",
        deviceManager: IDeviceManager,
        messageManager: MessageManager = ToastMessageManager(context),
        userInformationProvider: a_2<UserInformation>
    ) : this(
        context = context,
        brand = brand,
        castContext = CastContext.getSharedInstance(context),
        deviceManager = deviceManager,
        messageManager = messageManager,
        userInformationProvider = userInformationProvider
    )

    /**
     * This is computed once at construction and becomes an empty string when the package manager
     * or versionName is null.
     */
    open val version: String = context.packageManager?.getPackageInfo(context.packageName, 1)?.versionName.orEmpty()

    private var playVideoPendingResult: PendingResult<*>? = null
    private var castMenuItem: WeakReference<MenuItem>? = null
    internal var playingParams: ButterRepository.Params? = null

    /** Externally provided listener for the chromecast interceptor. */
    internal var listener: Listener? = null

    /**
     * Inject common config data:
     *
     * - brand (always encoded as string)
     * - language
     * - user information, sender platform and sender version
     */
    private fun JSONObject.injectCommonConfigData(): JSONObject {
        // userInformationProvider is invoked for every message, so each init or load carries the
        // current user data. User fields that are null are dropped from the JSON, because
        // JSONObject.put with a null value removes the key.
        put("brand", brand)
        put("language", "nl-BE")
        put("user", userInformationProvider().run {
            JSONObject().apply {
                put("id", id)
                put("jwtToken", authToken)
                put("profileId", profileId)
                put("gdprConsentString", gdprConsent)
                put("senderPlatform", "android")
                put("senderVersion", version)
            }
        })
        return this
    }

    /**
     * Send required information to the chromecast.
     */
    private fun sendInitMessage(currentSession: CastSession) {
        // The init message carries only the common config plus the event name. It is sent on every
        // session start, before any load.
        val initMessage = JSONObject().injectCommonConfigData()
        initMessage.put("event", "init")
        currentSession.sendMessage("urn:x-cast:popcorn", initMessage.toString(0))
    }


    /**
     * Send a load request to the chromecast.
     */
    private fun sendLoadMessage(session: CastSession, params: ButterRepository.Params) {
        // The sessionId is whatever the listener's onSessionStarted returns. It is null when there
        // is no remote media client or no listener, and in that case the key is left out of the
        // message.
        val sessionId: String? = session.remoteMediaClient?.let { remoteMediaClient ->
            listener?.onSessionStarted(ChromecastPlayer(remoteMediaClient))
        }

        val loadMessage = JSONObject().injectCommonConfigData()

        loadMessage.put("event", "load")
        loadMessage.put("assetId", params.assetId)
        loadMessage.put("assetType", params.assetType.string)
        loadMessage.put("startPosition", params.startPosition.toLong())
        loadMessage.put("sessionId", sessionId)
        // The device id is fetched synchronously, so this call blocks the caller until the device
        // manager answers.
        loadMessage.put("correlationId", deviceManager.getDeviceIdSync())

        session.sendMessage("urn:x-cast:popcorn", loadMessage.toString(0))
    }

    /**
     * Handle cast load-error
     */
    private fun onLoadFinished(message: JSONObject) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "Load finished event received: ${message.toString(4)}")
        }

        // An errorCode that is missing or not an Int counts as success and clears playingParams,
        // so a later session start does not load the asset again. For example, {"errorCode":3}
        // keeps the params and shows the failure text with code 3.
        when (val errorCode: Int? = message.opt("errorCode") as? Int) {
            null -> playingParams = null
            else -> {
                if (Log.isLoggable(TAG, Log.ERROR)) {
                    Log.e(TAG, "Load finished with error $errorCode")
                }

                showCastFailedMessage(errorCode)
            }
        }
    }

    /**
     * Show a message to the user we failed to start casting.
     */
    private fun showCastFailedMessage(errorCode: Int?) {
        val text = when (errorCode) {
            null -> context.getString(R.string.cast_failed_message_without_error_code)
            else -> context.getString(R.string.cast_failed_message_with_error_code, errorCode)
                ?: context.getString(R.string.cast_failed_message_without_error_code)
        }

        messageManager.showMessage(Message(text, Message.Level.INFORMATION))
    }

    // Cast control methods
    override fun endSession() {
        castContext.sessionManager.endCurrentSession(true)
    }

    /**
     * Any Throwable from the session manager is swallowed and becomes null, so callers treat it
     * the same as having no session.
     */
    internal fun getCastSession(): CastSession? = try {
        castContext.sessionManager.currentCastSession
    } catch (t: Throwable) {
        null
    }

    /**
     * Both a connected session and the feature flag are needed; with the flag off, this returns
     * false even while connected.
     */
    override fun hasActiveCastSession(): Boolean =
        getCastSession()?.isConnected == true && ENABLE_CHROMECAST

    override fun setCastMenuItemVisible(visible: Boolean) {
        // Nothing happens before onCreateOptionsMenu has run, or after the menu item has been
        // collected.
        castMenuItem?.get()?.isVisible = visible && ENABLE_CHROMECAST
    }

    override fun onCreateOptionsMenu(menuInflater: MenuInflater, menu: Menu) {
        menuInflater.inflate(R.menu.popcorn_video_player_chromecast, menu)

        // A weak reference keeps this long-lived interceptor from holding the menu item and its
        // menu alive.
        castMenuItem = WeakReference(
            CastButtonFactory.setUpMediaRouteButton(context, menu, R.id.media_route_menu_item)
        )
    }

    // Activity/Fragment lifecycle
    @Suppress("unused")
    @d0_2(m_2.b_2.ON_PAUSE)
    fun onPause() {
        // Session callbacks arrive only between onResume and onPause. A session that starts while
        // paused therefore gets no init or load from this class.
        castContext.sessionManager.removeSessionManagerListener(
            this,
            CastSession::class.java
        )
    }

    @Suppress("unused")
    @d0_2(m_2.b_2.ON_RESUME)
    fun onResume() {
        castContext.sessionManager.addSessionManagerListener(this, CastSession::class.java)
    }

    // Cast SessionListeners
    override fun onSessionStarting(session: CastSession) {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, "Starting chromecast session to device ${session.castDevice}")
        }
    }

    override fun onSessionStarted(session: CastSession, sessionId: String) {
        // With the feature flag off, no init is sent, no message callback is registered and no
        // stored params are loaded.
        if (!ENABLE_CHROMECAST) return

        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, "Successfully started chromecast session. SessionId=$sessionId")
        }

        sendInitMessage(session)

        // The callback is registered after init is sent, and receiver replies such as
        // load-finished reach onMessageReceived from then on.
        session.setMessageReceivedCallbacks("urn:x-cast:popcorn", this)

        // start playing if a movie is to be played by this interceptor
        playingParams?.let {
            // The local player's position takes precedence over the stored start position. If the
            // params start at 0 and the listener reports 120, then 120 is sent.
            sendLoadMessage(
                session = session,
                params = it.copy(
                    startPosition = listener?.position ?: it.startPosition
                )
            )
        }
    }

    override fun onSessionStartFailed(session: CastSession, statusCode: Int) {
        if (Log.isLoggable(TAG, Log.ERROR)) {
            Log.e(
                TAG,
                "Failed to start Chromecast session $session, error=${
                    CastStatusCodes.getStatusCodeString(statusCode)
                }"
            )
        }
    }

    override fun onSessionResuming(session: CastSession, sessionId: String) = Unit

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
        // A resumed session only gets the callback registered again; no init or load is sent.
        session.setMessageReceivedCallbacks("urn:x-cast:popcorn", this)
    }

    override fun onSessionResumeFailed(session: CastSession, statusCode: Int) = Unit

    override fun onSessionSuspended(session: CastSession, reason: Int) = Unit

    override fun onSessionEnding(session: CastSession) = Unit

    override fun onSessionEnded(session: CastSession, error: Int) {
        // The callback is removed, the listener is told, and playingParams is cleared, so a
        // pending request is not replayed on the next session.
        session.removeMessageReceivedCallbacks("urn:x-cast:popcorn")
        listener?.onSessionEnded()
        playingParams = null
    }

    override fun onMessageReceived(device: CastDevice?, namespace: String, message: String) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "Received message from cast device: $message")
        }

        // Text that is not valid JSON is logged and dropped without any further action.
        val json: JSONObject = try {
            JSONObject(message)
        } catch (e: Exception) {
            if (Log.isLoggable(TAG, Log.ERROR)) {
                Log.e(TAG, "Failed to parse message from cast device", e)
            }
            return
        }

        when (json.getStringOrNull("event")) {
            EVENT_LOAD_FINISHED -> onLoadFinished(json)
        }
    }

    override fun onButterReturnedSuccessfully(response: String?) {
        // Nothing needs to be done
    }

    override fun intercept(params: ButterRepository.Params, userInformation: UserInformation?): Boolean {
        if (!ENABLE_CHROMECAST) return false

        // abort pending request
        playVideoPendingResult?.cancel()
        // The params are stored even when no session is connected, so onSessionStarted can load
        // them later.
        playingParams = params

        // The block returns true from intercept directly, so the elvis branch runs only when there
        // is no connected session.
        getCastSession()?.takeIf { it.isConnected }?.let { session ->
            sendLoadMessage(session, params)
            return true
        } ?: return false
    }

    override fun setListener(listener: Listener?) {
        this.listener = listener

        if (listener != null) {
            // A newly set listener right away gets a player for a session that already exists.
            // Stored params are then intercepted again, which resends the load if the session is
            // connected.
            getCastSession()
                ?.remoteMediaClient
                ?.let(::ChromecastPlayer)
                ?.also(listener::onSessionStarted)

            playingParams?.run {
                intercept(this, userInformation = null)
            }
        } else {
            // Clearing the listener also discards the pending request, so no later session start
            // loads it.
            playingParams = null
        }
    }

    private companion object {
        const val TAG = "ChromecastInterceptor"
        const val TAG_EVENT = "event"

        const val EVENT_LOAD_FINISHED = "load-finished"
    }
}
