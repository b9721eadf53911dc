/*
 * Resets a shared countdown progress value to full (1f) when run as a suspend block on a coroutine
 * scope.
 */
package be.pellatix.lfvp.videoplayer.recommendations.view

import androidx.compose.runtime.MutableFloatState

import kotlinx.coroutines.CoroutineScope

internal data class PlayCountDownProgressReset(
    private val progress: MutableFloatState
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        progress.floatValue = 1f
    }
}
