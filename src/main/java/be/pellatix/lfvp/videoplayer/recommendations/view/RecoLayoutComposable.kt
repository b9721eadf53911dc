/*
 * Custom layout that sizes itself to the main content and overlays a width-capped recommendations
 * column centred at its bottom edge. The first child stacks the content and its overlay in a Box.
 * The second puts the recommendations above the actions in a Column. Both are measured here and
 * then positioned by RecoLayoutPlacement.
 */
package be.pellatix.lfvp.videoplayer.recommendations.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Dp

@Composable
internal fun RecoLayout(
    modifier: Modifier,
    recoMaxWidth: Dp,
    content: @Composable () -> Unit,
    overlay: @Composable () -> Unit,
    recommendations: @Composable () -> Unit,
    actions: @Composable () -> Unit
) {
    // Measurables follow child order: index 0 is the content Box and index 1 is the
    // recommendations Column.
    Layout(
        {
            Box {
                content()
                overlay()
            }
            Column {
                recommendations()
                actions()
            }
        },
        modifier.wrapContentSize()
    ) { measurables, constraints ->
        val contentPlaceable = measurables[0].measure(constraints)
        // The recommendations never get wider than recoMaxWidth
        val recommendationsPlaceable = measurables[1].measure(
            constraints.copy(
                minWidth = 0,
                minHeight = 0,
                maxWidth = recoMaxWidth.roundToPx().coerceAtMost(constraints.maxWidth)
            )
        )
        // The layout takes the content's size, so the column never enlarges it. The column is
        // centred horizontally: 1000px content with a 400px column gives x = 300.
        layout(
            contentPlaceable.width,
            contentPlaceable.height,
            placementBlock = RecoLayoutPlacement(
                contentPlaceable,
                recommendationsPlaceable,
                (contentPlaceable.width - recommendationsPlaceable.width) / 2,
                contentPlaceable.height,
                recommendationsPlaceable.height
            )
        )
    }
}
