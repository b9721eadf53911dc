/*
 * Each run of the beat runnable cancels any earlier request, sends a new heartbeat and reposts
 * itself on the handler. Call setParameters before start. If params or heartbeat is missing, beat
 * returns without reposting, so beating only resumes on a later start.
 */
package net.pellatix.popcorn.heartbeat

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit
import net.pellatix.popcorn.helper.Heartbeat
import net.pellatix.popcorn.repository.ButterRepository

/**
 * Sends the heartbeat of the play configuration to Butter while the video plays: once at [start]
 * and then every [Heartbeat.interval] seconds, until [stop].
 */
class HeartBeater(
    private val butterRepository: ButterRepository,
    private val handler: Handler = Handler(Looper.getMainLooper()),
) {
    private var params: ButterRepository.Params? = null
    private var heartbeat: Heartbeat? = null
    private var churn: ButterRepository.Churn<Unit>? = null

    private val beat = object : Runnable {
        override fun run() {
            val params = params ?: return
            val heartbeat = heartbeat ?: return
            churn?.cancel()
            churn = butterRepository.emitHeartbeat(params, heartbeat.token)
            // The interval is converted from seconds to milliseconds, so the default of 60 gives a
            // delay of 60000 ms.
            handler.postDelayed(this, TimeUnit.SECONDS.toMillis(heartbeat.interval))
        }
    }

    fun setParameters(params: ButterRepository.Params, heartbeat: Heartbeat) {
        this.params = params
        this.heartbeat = heartbeat
    }

    fun start() {
        // Removing a pending beat first keeps a repeated start from running two beat loops at
        // once.
        handler.removeCallbacks(beat)
        handler.post(beat)
    }

    fun stop() {
        handler.removeCallbacks(beat)
        churn?.cancel()
        churn = null
    }
}
