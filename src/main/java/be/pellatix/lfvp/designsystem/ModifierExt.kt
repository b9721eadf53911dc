package be.pellatix.lfvp.designsystem

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag

fun Modifier.foreground(brush: androidx.compose.ui.graphics.Brush): Modifier = composed {
    drawWithContent {
        // The brush is drawn after the content, so it covers it.
        drawContent()
        drawRect(brush = brush)
    }
}

fun Modifier.testTag(tag: String): Modifier {
    return semantics { testTag = tag }
}

/**
 * A border of [color] drawn over the content, each side as wide as its own width (0.dp draws no
 * line on that side).
 */
fun Modifier.border(color: Color, top: Dp, left: Dp, right: Dp, bottom: Dp): Modifier =
    drawWithContent {
        drawContent()
        val topPx = top.toPx()
        val leftPx = left.toPx()
        val rightPx = right.toPx()
        val bottomPx = bottom.toPx()
        drawRect(color, Offset.Zero, Size(size.width, topPx))
        drawRect(color, Offset(0f, size.height - bottomPx), Size(size.width, bottomPx))
        drawRect(color, Offset.Zero, Size(leftPx, size.height))
        drawRect(color, Offset(size.width - rightPx, 0f), Size(rightPx, size.height))
    }

/**
 * Measures the content with the constraints [transform] makes of the parent's, e.g. wider than
 * the parent; content larger than the parent allows is centred over it.
 */
fun Modifier.overrideParentConstraints(transform: Density.(Constraints) -> Constraints): Modifier =
    layout { measurable, constraints ->
        val placeable = measurable.measure(transform(constraints))
        layout(placeable.width, placeable.height) { placeable.place(0, 0) }
    }
