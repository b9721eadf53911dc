/*
 * Draws coming-soon teasers for portrait and landscape rows through one shared layout: a
 * clickable, focus-reporting tile with the coming-soon label beneath it. The two public variants
 * differ only in the image lambda they pass in, which runs inside the tile's box scope. The shared
 * layout creates one interaction source and passes that same instance to the tile's click
 * modifier, to the tile and to the image lambda, so press and focus state reach all three.
 */
package be.pellatix.lfvp.storefront.presentation.composables.teasers

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import be.pellatix.lfvp.designsystem.Tile
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import be.pellatix.lfvp.uicomponents.comingsoon.ComingSoonLabels

/** A coming-soon teaser in a portrait row: a tile of its image with its coming-soon label under it. */
@Composable
internal fun ComingSoonPortraitTeaser(
    lazyItemScope: LazyItemScope,
    modifier: Modifier,
    viewState: TeaserViewState.ComingSoon,
    onTeaserClicked: () -> Unit,
    onTeaserFocused: () -> Unit,
) = ComingSoonTeaser(modifier, viewState, onTeaserClicked, onTeaserFocused) { interactionSource ->
    ComingSoonPortraitTeaserLambda(viewState, lazyItemScope, interactionSource).invoke(this)
}

/** A coming-soon teaser in a landscape row: a tile of its image with its coming-soon label under it. */
@Composable
internal fun ComingSoonLandscapeTeaser(
    lazyItemScope: LazyItemScope,
    modifier: Modifier,
    viewState: TeaserViewState.ComingSoon,
    onClick: () -> Unit,
    onFocused: () -> Unit,
) = ComingSoonTeaser(modifier, viewState, onClick, onFocused) { interactionSource ->
    ComingSoonLandscapeTeaserLambda(viewState, lazyItemScope, interactionSource).invoke(this)
}

@Composable
private fun ComingSoonTeaser(
    modifier: Modifier,
    viewState: TeaserViewState.ComingSoon,
    onClick: () -> Unit,
    onFocused: () -> Unit,
    image: @Composable BoxScope.(MutableInteractionSource) -> Unit,
) {
    // Remembered so the same source survives recomposition; creating a new one each time would
    // drop press and focus interactions already in progress.
    val interactionSource = remember { MutableInteractionSource() }
    // The caller's modifier applies to the whole column, but only the tile gets the click and
    // focus modifier, so the label is not a click target.
    Column(modifier) {
        Tile(
            modifier = Modifier.teaserInteractions(interactionSource, onClick, onFocused),
            interactionSource = interactionSource,
        ) { image(interactionSource) }
        ComingSoonLabels(viewState.label)
    }
}
