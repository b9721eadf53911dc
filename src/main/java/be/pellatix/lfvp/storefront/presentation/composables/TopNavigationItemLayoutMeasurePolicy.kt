/*
 * Lays out exactly two children but places only one of them at the top-left. It picks the first
 * child when its natural width fits within the incoming maximum width, and the second child
 * otherwise.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

internal object TopNavigationItemLayoutMeasurePolicy : MeasurePolicy {
    // Measures the first child unbounded and falls back to the second one when the first does not fit.
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val standardScroll = measurables[0]
        val kidsZoneScroll = measurables[1]

        // Empty Constraints are unbounded, so this gives the first child's full natural width. For
        // example, with maxWidth 300 px and a 420 px first child, the second child is used and
        // measured within 0 to 300 px. The child not chosen is never placed.
        var placeable = standardScroll.measure(Constraints())
        if (placeable.width > constraints.maxWidth) {
            placeable = kidsZoneScroll.measure(
                constraints.copy(
                    minWidth = 0,
                ),
            )
        }

        // The width is always maxWidth, whichever child was chosen. The height follows that child.
        return layout(
            width = constraints.maxWidth,
            height = placeable.height,
        ) {
            placeable.placeRelative(
                x = 0,
                y = 0,
            )
        }
    }
}
