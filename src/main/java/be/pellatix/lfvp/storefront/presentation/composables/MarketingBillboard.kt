/*
 * Renders a marketing billboard: a remote background image that fades in once loaded, a gradient
 * overlay, and a column with the title, an optional byline and a call-to-action button. The image
 * URL is picked by form factor and loaded in a LaunchedEffect keyed on that URL, which writes the
 * result into the bitmap state. That state sets both the inner box width and whether the image is
 * visible. The same interaction source goes to the clickable box, the TV focus border and the
 * button, and both the box and the button call onClick.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.focusBorder
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.painterBrush
import be.pellatix.lfvp.designsystem.rememberRemoteImage
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane
import coil3.toBitmap

/**
 * The caller may pass its own interactionSource to observe presses and focus. onFocused runs from
 * the outer box's focus observer whenever the reported state is focused.
 */
@Composable
fun MarketingBillboard(
    billboard: Swimlane.MarketingBillboard,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
    onFocused: () -> Unit,
) {
    // Grid config supplies the start and end content paddings applied around the billboard.
    val config = storefrontComposeConfigProvider.grid

    // Null until the load effect finishes. While null, the inner box has no fixed width and the
    // image is hidden.
    var bitmap by remember { mutableStateOf<ImageBitmap?>(null) }
    // Small, medium and TV all resolve to the same dictionary height.
    val height = resolve(
        small = { Dictionary.Numbers.swimlaneMarketingBillboardHeight },
        medium = { Dictionary.Numbers.swimlaneMarketingBillboardHeight },
        tv = { Dictionary.Numbers.swimlaneMarketingBillboardHeight },
    )
    val startContentPadding = config.startContentPadding.resolve()
    val endContentPadding = config.endContentPadding.resolve()
    Box(
        modifier = modifier
            .onFocusEvent { if (it.isFocused) onFocused() }
            .padding(
                resolve(
                    small = { PaddingValues(start = startContentPadding, end = endContentPadding) },
                    tv = { PaddingValues(start = startContentPadding, end = endContentPadding) },
                )
            )
            .height(height)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {

        // scale the billboard width so the image keeps its aspect ratio at the billboard height
        val width = bitmap?.let {
            // Scales the pixel width by the ratio of billboard height to pixel height, for example
            // a 200dp height with a 1000x400 px bitmap gives 200dp / 400 * 1000 = 500dp.
            height / it.height * it.width
        }

        // One shape is shared by the clip and the focus border so their outlines line up.
        val billboardShape = RoundedCornerShape(12.dp)

        Box(
            modifier = Modifier
                .then(width?.let { Modifier.width(it) } ?: Modifier)
                .clickable(
                    interactionSource,
                    indication = null, // no ripple effect on tap
                    onClick = onClick
                )
                .clip(billboardShape)
                .let {
                    // Only the TV form factor draws a focus border. Touch form factors rely on the
                    // clickable alone, which shows no ripple.
                    if (LocalFormFactor.current in setOf(FormFactor.Tv)) {
                        it.focusBorder(
                            interactionSource = interactionSource,
                            borderWidth = 2.5.dp,
                            shape = billboardShape,
                        )
                    } else {
                        it
                    }
                },
            contentAlignment = Alignment.BottomStart,
        ) {
            // keeps the last bitmap so it stays visible while fading out
            val shownBitmap = remember { Ref<ImageBitmap?>() }
            // Updated on every recomposition but only overwritten with a non-null bitmap, so the
            // last image is still there to draw during the fade-out.
            shownBitmap.value = bitmap ?: shownBitmap.value

            // The fade is driven by the live bitmap state, not by shownBitmap.
            AnimatedVisibility(
                visible = bitmap != null,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                shownBitmap.value?.let { bitmapToShow ->
                    Image(
                        bitmap = bitmapToShow,
                        contentDescription = null,
                    )
                }
            }

            // Box stacks children in order, so the overlay sits above the image and below the text
            // column.
            Image(
                painter = painterBrush(lfvpStyleDictionary.billboardOverlay),
                contentDescription = null
            )
            // Per-form-factor padding and a fractional max width keep the text from spanning the
            // whole image.
            Column(
                modifier = Modifier
                    .padding(
                        horizontal = resolve(
                            small = { Dictionary.DimensionValues.swimlaneMarketingBillboardContentPaddingHorizontal },
                            medium = { Dictionary.DimensionValues.swimlaneMarketingBillboardContentPaddingHorizontal },
                        ),
                        vertical = resolve(
                            small = { Dictionary.DimensionValues.swimlaneMarketingBillboardContentPaddingVertical },
                            medium = { Dictionary.DimensionValues.swimlaneMarketingBillboardContentPaddingVertical },
                            tv = { Dictionary.DimensionValues.swimlaneMarketingBillboardContentPaddingVertical },
                        ),
                    )
                    .fillMaxWidth(
                        resolve(
                            small = { Dictionary.Numbers.swimlaneMarketingBillboardContentMaxWidth },
                            medium = { Dictionary.Numbers.swimlaneMarketingBillboardContentMaxWidth },
                        )
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,

                ) {

                Text(
                    Text.Str(billboard.title),
                    style = lfvpStyleDictionary.billboardTitle,
                )

                // The gap is added only together with the byline, so a missing byline leaves no
                // empty space above the 16dp gap.
                billboard.byline?.let { byline ->
                    Gap(4.dp)
                    Text(
                        Text.Str(byline),
                        style = lfvpStyleDictionary.billboardDescription,
                    )
                }

                Gap(16.dp)

                // Sharing onClick and interactionSource makes pressing the button act like tapping
                // the card.
                Button(
                    text = billboard.callToActionLabel,
                    size = Size.Medium,
                    style = Style.Primary,
                    interactionSource = interactionSource,
                    onClick = onClick
                )
            }

        }

    }

    val context = LocalContext.current
    val formFactor = LocalFormFactor.current
    // Compact uses the small image, Medium and Expanded use the medium one, and TV uses the large
    // one.
    val imageUrlString = billboard.backgroundImages
        .let {
            // Medium and Expanded share the medium image. The exhaustive when needs a
            // branch for any new FormFactor.
            when (formFactor) {
                FormFactor.Compact -> it.small
                FormFactor.Medium, FormFactor.Expanded -> it.medium
                FormFactor.Tv -> it.large
            }

        }
    val imageUrl = imageUrlString

    // Keyed on the URL, so a form-factor change that selects another URL cancels the running load
    // and starts a new one. The old bitmap stays shown until the new one arrives.
    LaunchedEffect(imageUrl) {
        // If any step yields null, bitmap is left unchanged, so a failed load keeps the image
        // hidden or keeps the previous one.
        rememberRemoteImage(context, imageUrlString)?.image?.toBitmap()?.let {
            // prepareToDraw builds the bitmap's drawing caches before the first frame that uses
            // it.
            bitmap = it.asImageBitmap().apply { prepareToDraw() }
        }
    }
}
