// Stand-in for the player's Mux Data tracker: the Mux SDK is not served by any registry. It keeps
// the view of each played video (its session, when it started, its state and its errors) and
// writes each view event to the player's log; it sends nothing.
package net.pellatix.popcorn.mux

import android.content.Context
import net.pellatix.popcorn.device.IDeviceManager
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.tracking.Analytics
import okhttp3.OkHttpClient

class MuxTracker(
    context: Context,
    private val deviceManager: IDeviceManager,
    private val okHttpClient: OkHttpClient,
    private val logger: Logger,
) : Analytics.Tracker {

    private val appName = context.packageName

    data class View(val videoId: String, val startedAt: Long, var state: Analytics.Tracker.VideoState? = null, var errors: Int = 0)

    private val views = mutableMapOf<Analytics.View, View>()

    val currentViews: List<View>
        get() = synchronized(views) { views.values.toList() }

    private fun event(view: Analytics.View, name: String) {
        val muxView = synchronized(views) { views[view] } ?: return
        logger.d(TAG, "$appName ${deviceManager.getDeviceType()} view ${muxView.videoId}: $name")
    }

    override fun onPlayRequested(view: Analytics.View, video: Player.Video) {
        synchronized(views) { views[view] = View(video.metadata.id ?: video.identifier, System.currentTimeMillis()) }
        event(view, "playrequest")
    }

    override fun onStateChanged(view: Analytics.View, playWhenReady: Boolean, state: Analytics.Tracker.VideoState) {
        synchronized(views) { views[view]?.state = state }
        event(view, state.name.lowercase())
    }

    override fun onPlayerError(view: Analytics.View, error: PopcornException) {
        synchronized(views) { views[view]?.let { it.errors++ } }
        event(view, "error ${error.message}")
    }

    override fun onDestroyPlayer(view: Analytics.View, player: Player) {
        event(view, "viewend")
        synchronized(views) { views.remove(view) }
    }

    private companion object {
        const val TAG = "MuxTracker"
    }
}
