/*
 * Holds seek state for a TV progress bar and reports seek start, position and end through the
 * callbacks given at construction. Starting and stopping a seek flip isSeeking and report
 * positions as seekProgress times the duration.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import kotlin.math.pow

class TvContentProgressBarController(
    val onSeekEnded: (seekPositionMs: Double) -> Unit,
    val onSeekPositionChanged: (seekPositionMs: Double) -> Unit,
    val onSeekStarted: () -> Unit,
    val onClick: () -> Unit
) : ViewModel() {
    var keyDownTimestamp: Long? = null
    var stopSeekingAfterTimeoutJob: Job? = null
    val seekProgress: MutableFloatState = mutableFloatStateOf(0f)
    /**
     * neverEqualPolicy makes every assignment notify readers, even when the value written equals
     * the current one.
     */
    val isSeeking: MutableState<Boolean> = mutableStateOf(false, neverEqualPolicy())

    // Seek distance doubles for every interval the key has been held down
    fun calculateSeekDistance(): Double {
        val AMOUNT_TO_SEEK_PER_SECOND_MS = 10.0f
        val ACCELERATING_INTERVAL_MS = 1500

        // Example: held for 3200 ms, 3200 / 1500 is 2 in integer division, so the step is 2^2 * 10
        // = 40. With no key-down time, the step is 10.
        return keyDownTimestamp?.let { keyDownTimestamp ->
            val seekingDurationMillis = System.currentTimeMillis() - keyDownTimestamp
            val accelerationExponent = seekingDurationMillis / ACCELERATING_INTERVAL_MS
            val accelerationMultiplier = 2.0.pow(accelerationExponent.toInt())

            accelerationMultiplier * AMOUNT_TO_SEEK_PER_SECOND_MS
        } ?: AMOUNT_TO_SEEK_PER_SECOND_MS.toDouble()
    }

    fun startSeekingIfNotSeekingAlready(positionMs: Double, durationMs: Double) {
        // Proceeds only when there is no timeout job or it is no longer active, so calls made
        // while a timeout is active do nothing.
        if (stopSeekingAfterTimeoutJob == null || stopSeekingAfterTimeoutJob?.isActive != true) {
            isSeeking.value = true

            seekProgress.value = divByOrZero(positionMs, durationMs).toFloat()
            // The position is recomputed from the stored Float, so the callbacks see the same
            // rounded value that seekProgress holds.
            val seekPositionMs = seekProgress.value * durationMs
            onSeekPositionChanged(seekPositionMs)
            onSeekStarted()
        }
    }


    fun stopSeeking(durationMs: Double) {
        isSeeking.value = false
        onSeekEnded(seekProgress.value * durationMs)
        stopSeekingAfterTimeoutJob?.cancel()
    }
}
