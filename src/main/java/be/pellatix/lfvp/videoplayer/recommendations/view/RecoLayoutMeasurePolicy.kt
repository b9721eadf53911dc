/*
 * Measures and places children for one of four arrangements chosen by kind: 0, 1, 2, or any other
 * value. labelMaxWidth means something different in each branch. For kind 0 it is a width in dp,
 * for kind 1 a fraction of the available width, and for kind 2 and the default branch a gap in dp.
 * Each branch reads its children by position, so callers must pass them in the expected order.
 */
package be.pellatix.lfvp.videoplayer.recommendations.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Measure policy shared by several layouts; [kind] selects which layout is measured.
 */
class RecoLayoutMeasurePolicy(
    private val labelMaxWidth: Float,
    private val kind: Int,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult = when (kind) {
        0 -> {
            val progressMeasurable = measurables[0]
            val recoMeasurable = measurables[1]

            val layoutMaxWidth = labelMaxWidth.dp.roundToPx()
            val progressPlaceable = progressMeasurable.measure(Constraints())
            val recoConstraints = Constraints().copy(maxWidth = labelMaxWidth.dp.roundToPx())
            // The reco child is capped at the layout width. For example, a 300px layout, a 200px
            // reco and a 40px progress give recoX = max(40, 150 - 100) = 50, while an 80px
            // progress pushes it to 80.
            val recoPlaceable = recoMeasurable.measure(recoConstraints)

            // Second child is centered in the layout, but never starts before the end of the first one
            val recoX = max(progressPlaceable.width, layoutMaxWidth / 2 - recoPlaceable.width / 2)
            val progressBarHeight = progressPlaceable.height
            val progressHalfHeight = progressBarHeight / 2
            val recoHalfHeight = recoPlaceable.height / 2

            // The two children are centered vertically on each other. For example, a progress
            // height of 10 and a reco height of 30 give a layout height of 30, progress y = max(0,
            // 15 - 5) = 10 and reco y = 0.
            layout(layoutMaxWidth, max(progressBarHeight, recoPlaceable.height)) {
                progressPlaceable.placeRelative(0, max(0, recoHalfHeight - progressHalfHeight))
                recoPlaceable.placeRelative(recoX, max(0, progressHalfHeight - recoHalfHeight))
            }
        }

        1 -> {
            val coverMeasurable = measurables.firstOrNull()
            val coverPlaceable = coverMeasurable?.measure(constraints)
            val layoutWidth = constraints.maxWidth
            val layoutHeight = constraints.maxHeight

            layout(layoutWidth, layoutHeight) {
                // Here labelMaxWidth is a fraction: the child's horizontal center lands at that
                // share of maxWidth, and the child is also centered vertically. For example,
                // maxWidth 1000, fraction 0.25 and width 200 give x = 150. With no children the
                // layout is still sized to maxWidth by maxHeight.
                coverPlaceable?.let { placeable ->
                    placeable.placeRelative(
                        (constraints.maxWidth * labelMaxWidth).roundToInt() - placeable.width / 2,
                        (constraints.maxHeight - placeable.height) / 2,
                    )
                }
            }
        }

        2 -> {
            val iconMeasurable = measurables[0]
            val labelMeasurable = measurables.getOrNull(1)

            val iconPlaceable = iconMeasurable.measure(constraints)
            // The optional second child is measured without bounds
            val labelPlaceable = labelMeasurable?.measure(Constraints())

            val layoutWidth = iconPlaceable.width

            // The layout takes only the icon's size. The label is centered over the icon and
            // placed above its top edge with a gap of labelMaxWidth dp, so it draws outside these
            // bounds. For example, a 20px label and a 16px gap give y = -36.
            layout(layoutWidth, iconPlaceable.height) {
                iconPlaceable.placeRelative(0, 0)
                labelPlaceable?.let { p ->
                    p.placeRelative(layoutWidth / 2 - p.width / 2, -p.height - labelMaxWidth.dp.roundToPx())
                }
            }
        }

        else -> {
            val coverMeasurable = measurables[0]
            val cardMeasurable = measurables[1]
            val textMeasurable = measurables[2]

            val cardPlaceable = cardMeasurable.measure(constraints)
            val textPlaceable = textMeasurable.measure(constraints)
            val spacing = labelMaxWidth.dp.roundToPx()

            // Both children plus spacing above, between and below them
            val layoutHeight = spacing * 3 + (textPlaceable.height + cardPlaceable.height)
            // The cover is measured last because its exact height comes from the other two
            // children. For example, spacing 16, card 100 and text 40 give a height of 188, with
            // the card at y 16, the text at y 132 and 16 left below.
            val coverPlaceable = coverMeasurable.measure(
                constraints.copy(minHeight = layoutHeight, maxHeight = layoutHeight)
            )
            val layoutWidth = constraints.maxWidth

            layout(layoutWidth, layoutHeight) {
                coverPlaceable.placeRelative(0, 0)
                cardPlaceable.placeRelative((layoutWidth - cardPlaceable.width) / 2, spacing)
                textPlaceable.placeRelative(
                    (layoutWidth - textPlaceable.width) / 2,
                    spacing * 2 + cardPlaceable.height,
                )
            }
        }
    }
}
