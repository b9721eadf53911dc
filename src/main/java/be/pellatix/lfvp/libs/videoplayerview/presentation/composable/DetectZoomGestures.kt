/*
 * Turns a pinch on the modified element into at most one zoom-in or zoom-out callback per gesture,
 * while scaling the element live to follow the fingers. detectZoomGestures reads pointer events
 * and, once the pinch passes touch slop, reports each event's spread ratio; the modifier
 * multiplies these into a running zoom, copies it into scale state that graphicsLayer applies, and
 * at gesture end picks a callback and resets both to 1.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import kotlin.math.abs

internal fun Modifier.detectAndAnimateScaleGestures(
    onZoomInGesture: () -> Unit,
    onZoomOutGesture: () -> Unit,
): Modifier = composed {
    var scale by remember { mutableFloatStateOf(1f) }
    pointerInput(Unit) {
        // Accumulated zoom factor of the current gesture
        var zoom = 1f
        // onZoomEnd runs after every gesture, even a tap, so a zoom of exactly 1 fires neither
        // callback.
        detectZoomGestures(
            onZoomEnd = {
                if (zoom > 1f) {
                    // Zooming In
                    onZoomInGesture()
                } else if (zoom < 1f) {
                    // Zooming Out
                    onZoomOutGesture()
                }
                zoom = 1f
                scale = 1f
            },
            onGesture = { zoomChange ->
                zoom *= zoomChange
                scale = zoom
            },
        )
    }.graphicsLayer {
        scaleX = scale
        scaleY = scale
    }
}

private suspend fun PointerInputScope.detectZoomGestures(
    onZoomEnd: () -> Unit,
    onGesture: (zoomChange: Float) -> Unit,
) = awaitEachGesture {
    var zoom: Float = 1f
    var isZoom: Boolean
    isZoom = false

    val touchSlop: Float = viewConfiguration.touchSlop
    awaitFirstDown(requireUnconsumed = false)
    do {
        val event = awaitPointerEvent()
        // Any change consumed by another handler ends this gesture as cancelled.
        val canceled = event.changes.any { it.isConsumed }
        if (!canceled) {
            val zoomChange = event.calculateCentroidSize(useCurrent = true)
            val originalZoomChange = event.calculateCentroidSize(useCurrent = false)

            // Ratio of current to previous average distance from the centroid, e.g. 150 after 100
            // gives 1.5; with one pointer the size is 0, so the ratio stays 1.
            val ratio: Float =
                if (zoomChange == 0f || originalZoomChange == 0f) {
                    1f
                } else {
                    zoomChange / originalZoomChange
                }

            if (!isZoom) {
                zoom *= ratio
                // Check if we went beyond slop.
                val originalZoomChangeAfter = event.calculateCentroidSize(useCurrent = false)
                // Slop is measured as pixels of spread change, e.g. zoom 1.1 at size 100 gives 10,
                // which exceeds a slop of 8; that same event's ratio is then reported below.
                if ((abs(1 - zoom) * originalZoomChangeAfter > touchSlop)) {
                    isZoom = true
                }
            }

            if (isZoom) {
                if (ratio != 1f) {
                    onGesture(ratio)
                }
                // Moved changes are consumed so other handlers do not also act on the pinch.
                event.changes.forEach { change ->
                    if (change.positionChange() != Offset.Zero) {
                        change.consume()
                    }
                }
            }
        }
    } while (!canceled && event.changes.any { it.pressed })

    // Runs whether the gesture ended by lifting all pointers or by cancellation.
    onZoomEnd()
}
