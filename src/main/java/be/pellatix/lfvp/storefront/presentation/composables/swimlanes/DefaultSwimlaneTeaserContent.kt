/*
 * Renders one teaser of a default swimlane inside a lazy list, picking PortraitTeaser or
 * LandscapeTeaser from the swimlane's orientation. invoke runs once per item with the list's
 * scope, index, teaser and modifier. Each branch sizes the item through gridConfig inside the item
 * scope, and its lambdas capture the index and teaser so the stored click and focus callbacks
 * learn which item fired.
 */
package be.pellatix.lfvp.storefront.presentation.composables.swimlanes

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.lfvp.storefront.presentation.composables.gridConfig
import be.pellatix.lfvp.storefront.presentation.composables.storefrontComposeConfigProvider
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import be.pellatix.lfvp.storefront.presentation.composables.teasers.LandscapeTeaser
import be.pellatix.lfvp.storefront.presentation.composables.teasers.PortraitTeaser

internal class DefaultSwimlaneTeaserContent(
    private val swimlane: Swimlane.Default,
    private val onTeaserClicked: (Int, TeaserViewState.Default) -> Unit,
    private val onTeaserFocused: (TeaserViewState.Default) -> Unit,
) {

    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        teaser: TeaserViewState.Default,
        modifier: Modifier,
    ) {
        // Orientation belongs to the swimlane, so all teasers in one lane share a shape and a grid
        // size; the incoming modifier is kept and only extended with the grid sizing.
        when (swimlane.orientation) {
            // Sizing comes from regularPortrait.
            Swimlane.Default.Orientation.PORTRAIT -> PortraitTeaser(
                viewState = teaser,
                onTeaserClicked = { onTeaserClicked(index, teaser) },
                onTeaserFocused = { onTeaserFocused(teaser) },
                modifier = with(lazyItemScope) {
                    modifier.gridConfig(storefrontComposeConfigProvider.grid.regularPortrait)
                }
            )
            // Landscape teasers are sized from regularLandscape instead, so changing one grid
            // entry resizes only that orientation.
            Swimlane.Default.Orientation.LANDSCAPE -> LandscapeTeaser(
                viewState = teaser,
                onTeaserClicked = { onTeaserClicked(index, teaser) },
                modifier = with(lazyItemScope) {
                    modifier.gridConfig(storefrontComposeConfigProvider.grid.regularLandscape)
                },
                onTeaserFocused = { onTeaserFocused(teaser) }
            )
        }
    }
}
