/*
 * Performs a single countdown tick as a suspend block: after a one-second delay it lowers the
 * shared timer or reports completion.
 */
package be.pellatix.lfvp.videoplayer.recommendations.view

import androidx.compose.runtime.MutableIntState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal data class PlayCountDownTimerLoop(
    private val onCountDownFinished: () -> Unit,
    private val timer: MutableIntState
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000L)
        // The timer never goes below 1: a 3 becomes 2 after a second, while a 1 calls
        // onCountDownFinished and stays 1.
        if (timer.intValue > 1)
            timer.intValue -= 1
        else
            onCountDownFinished()
    }
}
