/*
 * Draws a 4dp progress bar as two nested boxes. The outer box is the track in the background
 * brush. The inner box is the fill in the bar brush, as wide as progress times the track width.
 * applyCapping turns a ProgressCappingType into a clip of the chosen corners.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * With the default cappings, NONE and END, the track is square and the fill's end corners are
 * rounded, so at progress 0.5 the rounded edge sits midway along the track.
 */
@Composable
fun ProgressBar(
    progress: Float,
    modifier: Modifier,
    barColor: Brush = lfvpStyleDictionary.progressBarProgressColor,
    startCapping: ProgressCappingType = ProgressCappingType.NONE,
    endCapping: ProgressCappingType = ProgressCappingType.END,
    backgroundColor: Brush = lfvpStyleDictionary.progressBarBackgroundColor,
) {
    val progressBarHeight = 4.dp
    val progressAreaModifier = run {
        // A full bar (progress 1 or more) gets no rounded ends at all. Below that, the start cap
        // clips the whole track and the end cap clips only the filled part.
        if (progress < 1f) {
            // The clip comes before the background, so the track colour is drawn inside the
            // rounded shape.
            modifier.applyCapping(
                startCapping,
                lfvpStyleDictionary.progressBarBorderRadius.dp
            )
        } else {
            modifier
        }
    }
    val backgroundColorModifier = progressAreaModifier
        .background(brush = backgroundColor.toComposeBrush())
        .height(progressBarHeight)

    // A clip on the track also clips the fill inside it, so a START capping rounds the fill's
    // start as well.
    Box(backgroundColorModifier) {
        val foregroundColorModifier = run {
            if (progress < 1f) {
                Modifier.applyCapping(
                    endCapping,
                    lfvpStyleDictionary.progressBarBorderRadius.dp
                )
            } else {
                Modifier
            }
        }

        // The filled width is a fraction of the track. Progress 0.25 fills a quarter.
        Box(
            foregroundColorModifier
                .background(brush = barColor.toComposeBrush())
                .fillMaxHeight()
                .fillMaxWidth(progress)
        )
    }
}

/**
 * Start and end corners follow the layout direction, so under right-to-left START rounds the right
 * side. NONE returns the receiver unchanged.
 */
private fun Modifier.applyCapping(cap: ProgressCappingType, borderRadius: Dp): Modifier {
    return when (cap) {
        ProgressCappingType.START -> clip(
            RoundedCornerShape(
                topStart = borderRadius,
                bottomStart = borderRadius,
            )
        )

        ProgressCappingType.END   -> clip(
            RoundedCornerShape(
                topEnd = borderRadius,
                bottomEnd = borderRadius
            )
        )

        ProgressCappingType.ALL   -> clip(
            RoundedCornerShape(
                topStart = borderRadius,
                bottomStart = borderRadius,
                topEnd = borderRadius,
                bottomEnd = borderRadius
            )
        )

        ProgressCappingType.NONE  -> this
    }
}
