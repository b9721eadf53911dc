package be.pellatix.lfvp.storefront.presentation.composables.teasers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import be.pellatix.lfvp.designsystem.Tile
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

/** A teaser in a landscape row: a tile of its image; a click opens it, focus on it reports it. */
@Composable
internal fun LandscapeTeaser(
    viewState: TeaserViewState.Default,
    onTeaserClicked: () -> Unit,
    modifier: Modifier = Modifier,
    onTeaserFocused: () -> Unit = {},
) {
    val interactionSource = remember { MutableInteractionSource() }
    Tile(
        modifier = modifier.teaserInteractions(interactionSource, onTeaserClicked, onTeaserFocused),
        interactionSource = interactionSource,
    ) { LandscapeTeaserLambda(viewState, interactionSource).invoke(this) }
}

/** A teaser in a portrait row: a tile of its image; a click opens it, focus on it reports it. */
@Composable
internal fun PortraitTeaser(
    viewState: TeaserViewState.Default,
    onTeaserClicked: () -> Unit,
    onTeaserFocused: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    val interactionSource = remember { MutableInteractionSource() }
    Tile(
        modifier = modifier.teaserInteractions(interactionSource, onTeaserClicked, onTeaserFocused),
        interactionSource = interactionSource,
    ) { PortraitTeaserLambda(viewState, interactionSource).invoke(this) }
}

internal fun Modifier.teaserInteractions(interactionSource: MutableInteractionSource, onClick: () -> Unit, onFocused: () -> Unit) =
    onFocusChanged { if (it.isFocused) onFocused() }.clickable(interactionSource, indication = null, onClick = onClick)
