package be.pellatix.lfvp.live.presentation

import android.os.Handler
import android.os.Message
import be.pellatix.lfvp.live.presentation.adapter.LiveViewAdapter
import timber.log.Timber

/**
 * Every 10 seconds this repaints the progress of all channel rows and, once the configured number
 * of minutes has passed, reloads the catalogue.
 */
internal class EPGHandler(
    private val callback: EPGHandlerCallback,
    epgCatalogUpdateTime: Int?,
) : Handler() {

    private var lifeTimeSec = 0L
    /**
     * The value is in minutes and is converted to seconds, e.g. 5 becomes 300. A null value throws
     * at construction.
     */
    private val epgCatalogUpdateTimeSec = (epgCatalogUpdateTime!! * 60L)

    interface EPGHandlerCallback {
        val liveViewModel: LiveViewModel
        val adapter: LiveViewAdapter
    }

    override fun handleMessage(msg: Message) {
        callback.adapter.run {
            notifyItemRangeChanged(0, itemCount, EPG_UPDATE)
        }
        // This counts 10 seconds per message, matching the delay below. With 300 seconds, a reload
        // happens on every 30th message.
        lifeTimeSec += 10
        Timber.d("handleMessage(): lifeTimeSec = $lifeTimeSec > epgCatalogUpdateTimeSec: $epgCatalogUpdateTimeSec? => Update EPG Content")
        if (lifeTimeSec >= epgCatalogUpdateTimeSec) {
            Timber.d("Refreshing epg content")
            callback.liveViewModel.reload()
            lifeTimeSec = 0L
        }
        scheduleEpgProgressUpdate()
    }

    fun scheduleEpgProgressUpdate() {
        // Removing the pending message first keeps at most one progress message queued, however
        // often this is called.
        stop()
        sendEmptyMessageDelayed(EPG_PROGRESS, 1000 * 10)
    }

    fun stop() {
        removeMessages(EPG_PROGRESS)
    }

    /**
     * The full-screen player hides the guide, so its progress stops; the compact guide shows it
     * again and its progress goes on.
     */
    fun setEpgMode(mode: EPGMode) {
        when (mode) {
            EPGMode.Full -> stop()
            EPGMode.Compact -> scheduleEpgProgressUpdate()
        }
    }

    companion object {
        private const val EPG_PROGRESS = 1234
        private const val EPG_UPDATE = "EPG_UPDATE"
    }
}

/** How the guide shows beside the player: hidden behind the full-screen player, or compact below it. */
internal enum class EPGMode { Full, Compact }
