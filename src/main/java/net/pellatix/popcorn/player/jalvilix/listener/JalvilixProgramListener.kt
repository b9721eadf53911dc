package net.pellatix.popcorn.player.jalvilix.listener

import android.os.Bundle
import com.jalvilix.androidsdk.integration.m0_2
import net.pellatix.popcorn.logging.Logger

/**
 * Listener implementation for Jalvilix data program events.
 *
 * Listens for changes of the program being played and implements a callback to be notified when
 * they occur.
 *
 * @param listener OnProgramChangedListener instance to receive info about when programs started or
 * ended.
 */
internal class JalvilixProgramListener(
    private val listener: OnProgramChangedListener,
    private val logger: Logger,
) : JalvilixDataListenerProxy.Listener {

    /**
     * Broadcast id of the last program reported as started. It is reset on SDK_READY so that no
     * end is reported for a program from before the SDK became ready.
     */
    internal var previousProgram: String? = null

    private fun handleSdkReadyEvent() {
        previousProgram = null
    }

    private fun handleNewProgramWillStartEvent(data: Bundle) {
        // Notify about previous program ending
        previousProgram?.let { listener.onProgramChanged(program = it, started = false) }
        previousProgram = null

        // A missing metadata string is treated as empty, which never matches, so the event is
        // ignored.
        val metaDataMessage = data.getString("metaDataString") ?: ""
        val result: MatchResult? = CONTEXT_ID_REGEX.find(metaDataMessage)
        val currentProgram: String? = result?.groupValues?.getOrNull(1)
        // The previous program's end has already been reported at this point. On an invalid id,
        // previousProgram stays cleared, so a later valid event does not report that end again.
        if (currentProgram.isNullOrBlank()) {
            logger.w(
                tag = TAG,
                message = "Received NEW_PROGRAM_WILL_START message without valid broadcast-id. Ignoring event.",
            )
            return
        }

        // Notify about new program starting
        listener.onProgramChanged(program = currentProgram, started = true)
        previousProgram = currentProgram
    }

    override fun onDataEvent(event: m0_2, msg: String?, bundle: Bundle) {
        when (event) {
            m0_2.SDK_READY -> handleSdkReadyEvent()
            m0_2.NEW_PROGRAM_WILL_START -> handleNewProgramWillStartEvent(bundle)
            else -> Unit
        }
    }

    /**
     * Listener to be notified when program changes occur.
     */
    interface OnProgramChangedListener {
        /**
         * Called whenever a program changes due to other playing or ending.
         *
         * @param program broadcast id of the program.
         * @param started true if the program just started, false if it's ending.
         */
        fun onProgramChanged(program: String, started: Boolean)
    }

    private companion object {
        private const val TAG = "JalvilixProgramListener"

        /**
         * Captures lowercase letters, digits and hyphens, e.g. "broadcast-id":"ab-12" yields
         * ab-12.
         */
        private val CONTEXT_ID_REGEX = Regex("broadcast-id\":\"([a-z0-9-]+)\"")
    }
}
