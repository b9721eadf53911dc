/*
 * Lays out a continue-watching teaser by wrapping its tile lambda in a box that reports focus
 * gains. Depending on the form factor, that box either takes clicks itself on TV or is only
 * focusable elsewhere. One remembered interaction source is shared between the box and the lambda,
 * so the lambda sees the box's press and focus state. A separate metadata layout draws the title
 * and an optional subtitle in the tile's text colour.
 */
package be.pellatix.lfvp.storefront.presentation.composables.teasers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.style.TextOverflow
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

/**
 * A continue-watching teaser: its tile (image, play or delete button, progress, title and
 * subtitle). On TV the tile itself takes the click, as its parts take none there.
 */
@Composable
internal fun ContinueWatchingTeaser(
    viewState: TeaserViewState.ContinueWatching,
    editing: Boolean,
    onTeaserClicked: () -> Unit,
    onTeaserMetadataClicked: () -> Unit,
    modifier: Modifier,
    onItemFocused: () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val tv = LocalFormFactor.current == FormFactor.Tv
    // onItemFocused fires only when focus is gained, not when it is lost. Off TV the box is merely
    // focusable, and clicks are left to the callbacks passed into the lambda.
    Box(
        modifier
            .onFocusChanged { if (it.isFocused) onItemFocused() }
            .let { if (tv) it.clickable(interactionSource, indication = null, onClick = onTeaserClicked) else it.focusable(interactionSource = interactionSource) },
    ) {
        // The lambda receives both click callbacks and the editing flag, so it decides which
        // action a tap triggers.
        ContinueWatchingTeaserLambda(
            viewState, interactionSource, lfvpStyleDictionary, onTeaserClicked, viewState.title, editing, onTeaserMetadataClicked,
        ).invoke(this)
    }
}

/** The title and subtitle under a continue-watching teaser's image, in the tile's text colour. */
@Composable
internal fun ContinueWatchingMetaDataLayout(modifier: Modifier, title: String, subtitle: String?) {
    val color = lfvpStyleDictionary.continueWatchingTileNormalTextColor.color
    Column(modifier.fillMaxWidth()) {
        // Each line is limited to one row and ends in an ellipsis when it is too long.
        Text(title, color = color, maxLines = 1, overflow = TextOverflow.Ellipsis)
        // A null subtitle adds no second line.
        subtitle?.let { Text(it, color = color, maxLines = 1, overflow = TextOverflow.Ellipsis) }
    }
}
