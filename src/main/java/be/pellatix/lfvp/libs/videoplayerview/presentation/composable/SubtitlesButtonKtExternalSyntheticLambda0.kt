/*
 * A no-argument callback that first writes the shared nullable popup flag and then calls the
 * wrapped function, so the flag has already changed when function runs. classId selects the write:
 * 0 passes true to a helper on ExecutorCompat, 1 sets true, 2 and 3 set false, 4 and 5 pass false
 * to that helper, and any other id sets null.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.runtime.MutableState
import androidx.core.os.ExecutorCompat

class SubtitlesButtonKtExternalSyntheticLambda0(
    val function: () -> Unit,
    val state: MutableState<Boolean?>,
    val classId: Int
) : () -> Unit {

    override fun invoke() {
        when (classId) {
            0 -> {
                ExecutorCompat.`SubtitlesButton$lambda$5$lambda$2`(state, true)
                function()
            }
            1 -> {
                state.value = true
                function()
            }
            2 -> {
                state.value = false
                function()
            }
            3 -> {
                state.value = false
                function()
            }
            4 -> {
                ExecutorCompat.`SubtitlesButton$lambda$5$lambda$2`(state, false)
                function()
            }
            5 -> {
                ExecutorCompat.`SubtitlesButton$lambda$5$lambda$2`(state, false)
                function()
            }
            else -> {
                state.value = null
                function()
            }
        }
    }

}
