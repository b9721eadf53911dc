/*
 * Polls a condition on the main thread with growing gaps. start() schedules the first check after
 * initialDelay, each failed check schedules the next one, and the loop ends in successCallback,
 * timeoutCallback or stop().
 */
package net.pellatix.popcorn.chromecast.util

import android.os.Handler
import android.os.Looper
import kotlin.math.pow

internal class BackoffRetryHandler(
    private val performAttempt: () -> Boolean,
    private val successCallback: () -> Unit,
    private val timeoutCallback: () -> Unit,
    private val initialDelay: Long = 1L,
    private val delayIncreaseFactor: Float = 2f,
    private val maxAttempts: Int = 20_000
) : Handler(Looper.getMainLooper()) {
    private var attemptNumber = 0

    private fun performCheck() {
        if (performAttempt()) {
            successCallback()
        } else {
            attemptNumber += 1
            if (attemptNumber >= maxAttempts) {
                timeoutCallback()
            } else {
                // With the defaults, the first failure waits 1 * 2^1 = 2 ms, the second 4 ms and
                // the third 8 ms.
                val delayMillis = initialDelay * delayIncreaseFactor.pow(attemptNumber.toFloat())
                postDelayed(::performCheck, delayMillis.toLong())
            }
        }
    }

    fun start() {
        attemptNumber = 0
        // Drops any pending check, so calling start() twice never leaves two polling loops
        // running.
        removeCallbacksAndMessages(null)
        postDelayed(::performCheck, initialDelay)
    }

    fun stop() {
        removeCallbacksAndMessages(null)
    }
}
