/*
 * Builds a continue-watching tile as a column, with an image box on top and a metadata row below.
 * The box stacks the teaser image, an optional centred play or delete button and a progress bar.
 * On non-TV form factors, clicking the box opens the teaser, while clicking the metadata row opens
 * details instead. One interactionSource is shared by the box's click handling, the image and the
 * metadata background, so both parts follow the same interaction state.
 */
package be.pellatix.lfvp.storefront.presentation.composables.teasers

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics

import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.ProgressBar
import be.pellatix.lfvp.designsystem.StyleDictionary
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.designsystem.buttons.IconButton
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.indications.ColorInteractionState
import be.pellatix.lfvp.designsystem.indications.backgroundIndication
import be.pellatix.lfvp.storefront.presentation.storefrontResourceProvider
import be.pellatix.lfvp.storefront.presentation.composables.storefrontComposeConfigProvider
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState.ContinueWatching
import be.pellatix.lfvp.storefront.presentation.domain.TeaserIcon

/**
 * Holds everything the tile needs: isEditing and the teaser decide which icon appears, and both
 * click callbacks come from the caller.
 */
internal class ContinueWatchingTeaserLambda(
    private val teaser: ContinueWatching,
    private val interactionSource: MutableInteractionSource,
    private val styleDictionary: StyleDictionary,
    private val onTeaserClicked: () -> Unit,
    private val contentDescription: String,
    private val isEditing: Boolean,
    private val onMetaDataClicked: () -> Unit,
) {
    /**
     * The column is a polite live region, so accessibility services announce changes, such as the
     * icon switching when editing starts, without interrupting current speech.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun invoke(boxScope: BoxScope) = Column(
        modifier = Modifier
            .semantics { this.liveRegion = LiveRegionMode.Polite },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Keeps the configured continue-watching aspect ratio. Box children draw in order, so the
        // button and progress bar sit on top of the image.
        Box(
            modifier = Modifier
                .aspectRatio(storefrontComposeConfigProvider.grid.continueWatching.ratio)
                // Teasers are not clickable on TV
                .let { modifier ->
                    if (LocalFormFactor.current !in arrayOf(FormFactor.Tv)) {
                        // Uses the platform indication for clicks. The label's format argument is
                        // filled with an empty value and then trimmed, so no leftover spaces are
                        // read out.
                        modifier.combinedClickable(
                            interactionSource = interactionSource,
                            indication = LocalIndication.current,
                            onClickLabel = stringResource(
                                storefrontResourceProvider.playTeaserContentDescription,
                                "",
                            ).trim(),
                            onClick = onTeaserClicked,
                        )
                    } else {
                        modifier
                    }
                },
            contentAlignment = Alignment.TopStart,
        ) {
            TeaserImage(
                title = teaser.title,
                imageUrl = teaser.imageUrl,
                overlayImageUrl = teaser.overlayImageUrl,
                interactionSource = interactionSource,
                modifier = Modifier.fillMaxSize(),
                contentDescription = contentDescription,
            )
            val designSystemResProvider = be.pellatix.lfvp.designsystem.designSystemResProvider
            // Delete while editing, otherwise play only when the teaser can be played
            val iconToShow = when {
                // Editing is checked first, so a playable teaser still shows delete while editing.
                // For example, isEditing false and canBePlayed false gives null, and no button is
                // shown.
                isEditing -> TeaserIcon.DELETE
                !teaser.canBePlayed -> null
                else -> TeaserIcon.PLAY
            }
            // Maps the chosen icon to its resource, label and style: play is transparent, and
            // delete uses the primary style.
            val buttonProps = when (iconToShow) {
                TeaserIcon.PLAY -> Triple(
                    designSystemResProvider.playButton.icon.resId,
                    contentDescription,
                    Style.Transparent,
                )
                TeaserIcon.DELETE -> Triple(
                    designSystemResProvider.deleteButton.resId,
                    contentDescription,
                    Style.Primary,
                )
                // A teaser that cannot be played, outside edit mode, gets no button.
                null -> null
            }
            if (buttonProps != null) {
                // Crossfade keys on the whole triple, so switching from play to delete fades one
                // button out and the other in; both buttons call onTeaserClicked.
                Crossfade(
                    targetState = buttonProps,
                    modifier = Modifier.align(Alignment.Center),
                ) { (iconRes, contentDescription, style) ->
                    IconButton(
                        onClick = onTeaserClicked,
                        icon = iconRes,
                        style = style,
                        size = Size.Medium,
                        contentDescription = contentDescription,
                    )
                }
            }
            // Drawn last, across the full width at the bottom edge, over the image.
            ProgressBar(
                progress = teaser.progress,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomStart),
            )
        }

        // Modifier order matters here: the background indication is applied before the padding, so
        // its colour fills the padded area, and the click target also includes the padding.
        ContinueWatchingMetaDataLayout(
            modifier = Modifier
                .backgroundIndication(
                    interactionSource,
                    ColorInteractionState(
                        styleDictionary.continueWatchingTileNormalBackgroundColor.color,
                        styleDictionary.continueWatchingTileFocusBackgroundColor.color,
                        styleDictionary.continueWatchingTileActiveBackgroundColor.color,
                        styleDictionary.continueWatchingTileHoverBackgroundColor.color,
                    )
                )
                // Meta data is not clickable on TV
                .let { modifier ->
                    if (LocalFormFactor.current !in arrayOf(FormFactor.Tv)) {
                        // Off TV, tapping the metadata calls onMetaDataClicked with the more-info
                        // label, separate from the play click on the image box.
                        modifier.clickable(
                            onClickLabel = stringResource(storefrontResourceProvider.moreInfoLabel),
                            onClick = onMetaDataClicked,
                        )
                    } else {
                        modifier
                    }
                }
                .padding(all = resolve({ Gap.X2 }, null, null, { Gap.X2 })),
            title = teaser.title,
            subtitle = teaser.subtitle,
        )
    }
}
