/*
 * Renders one teaser of a coming-soon swimlane inside a lazy list, choosing the portrait or
 * landscape teaser composable from the swimlane's orientation. The object holds the swimlane and
 * two callbacks, and the list calls invoke once per item with its scope, position, teaser and
 * modifier. The click and focus lambdas capture that index and teaser, so the owner's callbacks
 * learn which item fired without the teaser composables knowing about positions.
 */
package be.pellatix.lfvp.storefront.presentation.composables.swimlanes

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import be.pellatix.lfvp.storefront.presentation.composables.teasers.ComingSoonLandscapeTeaser
import be.pellatix.lfvp.storefront.presentation.composables.teasers.ComingSoonPortraitTeaser

internal class ComingSoonSwimlaneTeaserContent(
    private val swimlane: Swimlane.ComingSoon,
    private val onTeaserClicked: (Int, TeaserViewState.ComingSoon) -> Unit,
    private val onTeaserFocused: (TeaserViewState.ComingSoon) -> Unit,
) {

    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        teaser: TeaserViewState.ComingSoon,
        modifier: Modifier,
    ) {
        // Orientation is read from the swimlane rather than the teaser, so every item in one lane
        // gets the same shape; both branches wire the same callbacks under different parameter
        // names, so a change to click or focus handling must be made in both.
        when (swimlane.orientation) {
            Swimlane.ComingSoon.Orientation.PORTRAIT -> ComingSoonPortraitTeaser(
                lazyItemScope = lazyItemScope,
                modifier = modifier,
                viewState = teaser,
                onTeaserClicked = { onTeaserClicked(index, teaser) },
                onTeaserFocused = { onTeaserFocused(teaser) },
            )

            Swimlane.ComingSoon.Orientation.LANDSCAPE -> ComingSoonLandscapeTeaser(
                lazyItemScope = lazyItemScope,
                modifier = modifier,
                viewState = teaser,
                onClick = { onTeaserClicked(index, teaser) },
                onFocused = { onTeaserFocused(teaser) },
            )
        }
    }

}
