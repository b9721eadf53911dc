/*
 * Renders a single teaser inside a small branded swimlane, choosing a portrait or landscape teaser
 * from the swimlane's orientation. The class is built once with the swimlane, callbacks and grid
 * config, then invoked for each lazy list item with that item's scope, index and teaser. Clicks
 * report both the index and the teaser, while focus reports only the teaser.
 */
package be.pellatix.lfvp.storefront.presentation.composables.swimlanes

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.lfvp.storefront.presentation.composables.StorefrontComposeConfig
import be.pellatix.lfvp.storefront.presentation.composables.gridConfig
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import be.pellatix.lfvp.storefront.presentation.composables.teasers.LandscapeTeaser
import be.pellatix.lfvp.storefront.presentation.composables.teasers.PortraitTeaser

/**
 * Keeps the per-swimlane settings so that one instance can be invoked for every item in the lane.
 */
internal class SmallBrandedSwimlaneItem(
    private val swimlane: Swimlane.SmallBranded,
    private val onTeaserClicked: (Int, TeaserViewState.Default) -> Unit,
    private val onTeaserFocused: (TeaserViewState.Default) -> Unit,
    private val storefrontGridConfig: StorefrontComposeConfig.StorefrontGrid
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
        teaser: TeaserViewState.Default,
        modifier: Modifier
    ) {
        // gridConfig needs the item scope as its context
        with(scope) {
            // Portrait items use the regularPortrait grid sizing and landscape items use
            // regularLandscape, both chained onto the caller's modifier.
            when (swimlane.orientation) {
                Swimlane.SmallBranded.Orientation.PORTRAIT -> PortraitTeaser(
                    viewState = teaser,
                    onTeaserClicked = { onTeaserClicked(index, teaser) },
                    onTeaserFocused = { onTeaserFocused(teaser) },
                    modifier = modifier.gridConfig(storefrontGridConfig.regularPortrait)
                )
                Swimlane.SmallBranded.Orientation.LANDSCAPE -> LandscapeTeaser(
                    viewState = teaser,
                    onTeaserClicked = { onTeaserClicked(index, teaser) },
                    modifier = modifier.gridConfig(storefrontGridConfig.regularLandscape),
                    onTeaserFocused = { onTeaserFocused(teaser) }
                )
            }
        }
    }
}
