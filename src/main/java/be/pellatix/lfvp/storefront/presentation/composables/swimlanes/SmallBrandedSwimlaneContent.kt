/*
 * Wraps a small branded swimlane, its modifier and its callbacks in an object whose invoke
 * composable renders the lane by handing every stored value unchanged to SmallBrandedSwimlane.
 */
package be.pellatix.lfvp.storefront.presentation.composables.swimlanes

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane

internal class SmallBrandedSwimlaneContent(
    private val swimlane: Swimlane.SmallBranded,
    private val modifier: Modifier,
    private val onSwimlaneTitleClicked: () -> Unit,
    private val onItemClicked: (TeaserOnClickId, Int) -> Unit,
    private val onItemFocused: (Int) -> Unit,
    private val onItemsLoaded: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        // Callbacks pass straight through, so the Int given to onItemClicked and onItemFocused and
        // the moment onItemsLoaded fires are decided by SmallBrandedSwimlane.
        SmallBrandedSwimlane(
            swimlane = swimlane,
            modifier = modifier,
            onSwimlaneTitleClicked = onSwimlaneTitleClicked,
            onItemClicked = onItemClicked,
            onItemFocused = onItemFocused,
            onItemsLoaded = onItemsLoaded,
        )
    }
}
