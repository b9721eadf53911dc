/*
 * Gives a lazy list item a width taken from the configuration's screen width, not from the list's
 * measured width.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.floor

context(_: LazyItemScope)
@Composable
fun itemsWidthSizedBy(
    itemsPerRow: Float,
    availableHorizontalSpace: Dp,
    itemWidth: Dp,
): Modifier {
    val forcedScreenWidth = LocalConfiguration.current.screenWidthDp.toFloat()
    // Only the itemWidth deductions use the floored count, while the division uses the full
    // itemsPerRow: a 360dp screen, 2.5 per row, 8dp itemWidth and 32dp space give (360 - 16 - 32)
    // / 2.5 = 124.8dp.
    val offset = remember(itemsPerRow, forcedScreenWidth, itemWidth, availableHorizontalSpace) {
        val count = floor(itemsPerRow.toDouble()).toFloat()
        forcedScreenWidth.dp - itemWidth * count - availableHorizontalSpace
    }
    val centerRowLimit = remember(itemsPerRow) { 1f / itemsPerRow }

    // Each item takes its share of the row's width left after the paddings and the gaps.
    return Modifier.width(offset * centerRowLimit)
}
