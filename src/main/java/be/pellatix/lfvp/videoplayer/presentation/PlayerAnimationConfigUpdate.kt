/*
 * Returns a callback that turns the tiny player's offset and pixel size into a PlayerScaleConfig
 * and stores it in shared state. The offset is kept raw, and each size is converted to dp and
 * divided by the screen value: 540 px at density 3 is 180, and over a screenWidth of 360 that
 * gives 0.5.
 */
package be.pellatix.lfvp.videoplayer.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

internal fun PlayerAnimationConfigUpdate(
    density: Density,
    screenWidth: Float,
    screenHeight: Float,
    playerAnimationConfig: MutableState<PlayerScaleConfig>,
): (Offset, IntSize) -> Unit = { offset, size ->
    PlayerScaleConfig(
        offset.x,
        offset.y,
        with(
            density
        ) { size.width.toDp().value } / screenWidth,
        with(
            density
        ) { size.height.toDp().value } / screenHeight
    ).apply {
        playerAnimationConfig.value = this
    }
}
