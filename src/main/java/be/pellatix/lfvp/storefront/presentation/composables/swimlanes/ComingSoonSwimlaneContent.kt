/*
 * Wraps a coming-soon swimlane, its modifier and its callbacks in an object whose invoke
 * composable renders the lane by handing every stored value unchanged to
 * Options.ComingSoonSwimlane.
 */
package be.pellatix.lfvp.storefront.presentation.composables.swimlanes

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane
import okio.Options

internal class ComingSoonSwimlaneContent(
    private val swimlane: Swimlane.ComingSoon,
    private val modifier: Modifier,
    private val onSwimlaneTitleClicked: () -> Unit,
    private val onCtaClicked: () -> Unit,
    private val onItemClicked: (TeaserOnClickId, Int) -> Unit,
    private val onItemFocused: (Int) -> Unit,
) {

    @Composable
    operator fun invoke() {
        // No callback is wrapped or changed here, so the Int given to onItemClicked and
        // onItemFocused is whatever the callee supplies, and all click and focus handling stays
        // with whoever built this object.
        Options.ComingSoonSwimlane(
            swimlane = swimlane,
            modifier = modifier,
            onSwimlaneTitleClicked = onSwimlaneTitleClicked,
            onCtaClicked = onCtaClicked,
            onItemClicked = onItemClicked,
            onItemFocused = onItemFocused,
        )
    }
}
