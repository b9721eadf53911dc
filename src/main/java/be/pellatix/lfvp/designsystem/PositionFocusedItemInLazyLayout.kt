/*
 * Supplies content with a BringIntoViewSpec that scrolls a focused child until its leading edge
 * lands at parentFraction of the container, moved back by childFraction of the child's size. The
 * spec object is remembered once, and each recomposition writes the current fractions into it.
 * When a predicate is given and returns false, the scroll falls back to the default behaviour.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.LocalBringIntoViewSpec
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember

@Composable
fun PositionFocusedItemInLazyLayout(parentFraction: Float = .4f, content: @Composable () -> Unit) {
    // With a child fraction of zero and no predicate, positioning always applies.
    PositionFocusedItemInLazyLayout(
        parentFraction = parentFraction,
        childFraction = 0.0f,
        isPositioningEnabled = null,
        content = content
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PositionFocusedItemInLazyLayout(
    parentFraction: Float,
    childFraction: Float,
    isPositioningEnabled: (() -> Boolean)?,
    content: @Composable () -> Unit,
) {
    // The spec is remembered without keys, so the fractions are written into its fields below; the
    // predicate stays the one captured at first composition.
    val bringIntoViewSpec = remember {
        object : BringIntoViewSpec {
            var parentFraction = 0f
            var childFraction = 0f

            override fun calculateScrollDistance(offset: Float, size: Float, containerSize: Float): Float {
                if (isPositioningEnabled?.invoke() == false) {
                    return super.calculateScrollDistance(offset, size, containerSize)
                }
                // Place the leading edge of the child at the requested fraction of the parent
                val initialTargetForLeadingEdge = this.parentFraction * containerSize - this.childFraction * size
                val spaceAvailableToShowItem = containerSize - initialTargetForLeadingEdge
                // With a container of 1000, a child of 700 and parentFraction .4, the target of
                // 400 leaves only 600, so the child is placed at 300 and shows fully; a child
                // larger than the container keeps 400.
                val targetForLeadingEdge = if (size <= containerSize && spaceAvailableToShowItem < size) {
                    containerSize - size
                } else {
                    initialTargetForLeadingEdge
                }
                return offset - targetForLeadingEdge
            }
        }
    }
    bringIntoViewSpec.parentFraction = parentFraction
    bringIntoViewSpec.childFraction = childFraction

    CompositionLocalProvider(
        LocalBringIntoViewSpec provides bringIntoViewSpec,
        content = content,
    )
}
