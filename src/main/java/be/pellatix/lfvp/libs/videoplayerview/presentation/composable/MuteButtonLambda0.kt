/*
 * Holds a muted flag and a click callback, so invoking the object renders MuteButton with them.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.runtime.Composable

class MuteButtonLambda0(
    private val muted: Boolean,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        MuteButton(muted, onClick)
    }
}
