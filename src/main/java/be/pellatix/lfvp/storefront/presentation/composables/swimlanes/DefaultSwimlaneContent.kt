/*
 * Wraps a default swimlane, its modifier and its callbacks in an object whose invoke composable
 * renders the lane by handing every stored value unchanged to DefaultSwimlane.
 */
package be.pellatix.lfvp.storefront.presentation.composables.swimlanes

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Default
import okio.DefaultSwimlane

internal class DefaultSwimlaneContent(
    private val swimlane: Default,
    private val modifier: Modifier,
    private val onSwimlaneTitleClicked: () -> Unit,
    private val onItemFocused: (Int) -> Unit,
    private val onItemsLoaded: () -> Unit,
    private val onItemClicked: (TeaserOnClickId, Int) -> Unit,
) {

    @Composable
    operator fun invoke() {
        // Nothing is adapted here, so the Int given to onItemFocused and onItemClicked and the
        // timing of onItemsLoaded all come from DefaultSwimlane itself.
        DefaultSwimlane(
            swimlane = swimlane,
            modifier = modifier,
            onSwimlaneTitleClicked = onSwimlaneTitleClicked,
            onItemFocused = onItemFocused,
            onItemsLoaded = onItemsLoaded,
            onItemClicked = onItemClicked,
        )
    }
}
