/*
 * Draws the details page's button block from a SectionViewState.Buttons. The optional primary and
 * secondary buttons go through DetailButton, which picks the click callback from the button's
 * variant. Below them, a row holds the trailer and download buttons when the state has them,
 * followed by the my-list and share buttons, which are always drawn. Every click is passed to the
 * matching callback supplied by the caller, so this code keeps no state of its own.
 */
package be.pellatix.lfvp.details.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.MyListButton
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.ButtonStyle
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.buttons.VerticalButton
import be.pellatix.lfvp.designsystem.icon
import be.pellatix.lfvp.details.api.DownloadButtonRenderer
import be.pellatix.lfvp.details.domain.Button as DomainButton
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState

/**
 * The details buttons: the primary and secondary buttons over the full width, then a row with the
 * trailer, download, my-list and share buttons.
 */
@Composable
internal fun DetailButtons(
    buttons: SectionViewState.Buttons,
    modifier: Modifier,
    downloadButtonRenderer: DownloadButtonRenderer?,
    onPlayButtonClicked: (SectionViewState.Buttons.Button.Play) -> Unit,
    onTvodUpsellClicked: (DomainButton.TvodUpsell) -> Unit,
    onUpsellUrlClicked: () -> Unit,
    onMyListButtonClicked: () -> Unit,
    onTrailerButtonClicked: (SectionViewState.Buttons.TrailerButton) -> Unit,
    upsellButtonClicked: () -> Unit,
    onDownloadButtonClicked: () -> Unit,
    onShareButtonClicked: (SectionViewState.Buttons.ShareButton) -> Unit,
) {
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The primary button uses the primary style. On it, an overlay button and an
        // upsell-address button both call upsellButtonClicked.
        buttons.primary?.let {
            DetailButton(it, Style.Primary, onPlayButtonClicked, onTvodUpsellClicked, upsellButtonClicked, upsellButtonClicked)
        }
        buttons.secondary?.let {
            // The secondary button is transparent. Here an overlay calls upsellButtonClicked and
            // an upsell-address button calls onUpsellUrlClicked.
            DetailButton(it, Style.Transparent, onPlayButtonClicked, onTvodUpsellClicked, upsellButtonClicked, onUpsellUrlClicked)
        }
        Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            buttons.trailer?.let { trailer ->
                VerticalButton(
                    label = stringResource(trailer.label),
                    decorations = { icon(trailer.icon) },
                    onClick = { onTrailerButtonClicked(trailer) },
                )
            }
            // The download button is drawn only when the state has a download and a renderer was
            // supplied; if either is null, nothing takes its place in the row.
            buttons.download?.let { download ->
                downloadButtonRenderer?.Render(download.assetId, Modifier, onDownloadButtonClicked)
            }
            // The my-list button shows its checked state from the view state and uses the asset
            // title as its content description.
            MyListButton(
                isInMyList = buttons.myList.isChecked,
                contentDescription = buttons.myList.assetTitle,
                onClick = onMyListButtonClicked,
            )
            // The share button is always present and hands its own state back to the click
            // callback.
            VerticalButton(
                label = stringResource(buttons.share.label),
                decorations = { icon(buttons.share.icon) },
                onClick = { onShareButtonClicked(buttons.share) },
            )
        }
    }
}

/**
 * A full-width button: play plays, TVOD opens its upsell, an overlay button asks for the upsell
 * and an upsell address button opens it.
 */
@Composable
private fun DetailButton(
    button: SectionViewState.Buttons.Button,
    style: ButtonStyle,
    onPlayButtonClicked: (SectionViewState.Buttons.Button.Play) -> Unit,
    onTvodUpsellClicked: (DomainButton.TvodUpsell) -> Unit,
    onOverlayClicked: () -> Unit,
    onUpsellUrlClicked: () -> Unit,
) {
    // An upsell-address button has no icon, so its icon is null.
    val (label, icon) = when (button) {
        is SectionViewState.Buttons.Button.Play -> button.label to button.icon
        is SectionViewState.Buttons.Button.Tvod -> button.label to button.icon
        is SectionViewState.Buttons.Button.Overlay -> button.label to button.icon
        is SectionViewState.Buttons.Button.UpsellUrl -> button.label to null
    }
    // A null icon leaves the decorations slot empty. The click is routed on the same button
    // variant, so TVOD hands its domain button to onTvodUpsellClicked.
    Button(
        text = label,
        size = Size.Medium,
        style = style,
        fillMaxWidth = true,
        decorations = { icon?.let { icon(it) } },
        onClick = {
            when (button) {
                is SectionViewState.Buttons.Button.Play -> onPlayButtonClicked(button)
                is SectionViewState.Buttons.Button.Tvod -> onTvodUpsellClicked(button.domain)
                is SectionViewState.Buttons.Button.Overlay -> onOverlayClicked()
                is SectionViewState.Buttons.Button.UpsellUrl -> onUpsellUrlClicked()
            }
        },
    )
}
