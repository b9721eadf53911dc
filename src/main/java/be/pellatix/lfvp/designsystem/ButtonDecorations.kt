/*
 * Draws a button's decoration items (icons, circular progress spinners and trailing count labels)
 * and sorts such a list into start and end groups. ButtonDecorationItems stacks every item it gets
 * in one centered Box and passes the shared interactionSource to each item's tint. The two filter
 * helpers build the group lists, each in a new ArrayList.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.rememberTextMeasurer
import be.pellatix.lfvp.designsystem.indications.ColorInteractionState

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ButtonDecorationItems(
    buttonDecorationItems: List<ButtonDecorationItem>,
    iconSize: Dp,
    iconTint: ColorInteractionState,
    labelTextStyle: TextStyle?,
    interactionSource: MutableInteractionSource,
    isMinWidthText: Boolean,
) {
    // Every item goes into the same centered Box, so several items in one list draw on top of each
    // other rather than side by side.
    Box(contentAlignment = Alignment.Center) {
        buttonDecorationItems.forEach { item ->
            when (item) {
                is ButtonDecorationItem.Icon -> {
                    // A tint set on the item replaces the shared iconTint. A null
                    // contentDescription gives the icon no description for accessibility.
                    Icon(
                        painter = painterResource(item.icon),
                        contentDescription = item.contentDescription?.let { stringResource(it.id) },
                        modifier = Modifier
                            .size(iconSize)
                            .tintContentIndication(
                                interactionSource,
                                item.tint?.let { ColorInteractionState(it) } ?: iconTint,
                            ),
                    )
                }

                is ButtonDecorationItem.Progress.Horizontal -> {
                    // Horizontal progress is not rendered as a decoration
                }

                is ButtonDecorationItem.Progress.Circular -> {
                    // The spinner uses the same iconSize as icons, so swapping an icon for
                    // progress keeps the button's size. item.progress sets how far the arc is
                    // filled.
                    CircularProgressIndicator(
                        progress = item.progress,
                        modifier = Modifier
                            .size(iconSize)
                            .tintContentIndication(
                                interactionSource,
                                iconTint,
                            ),
                        strokeWidth = 2.dp,
                    )
                }

                // This branch has no `is` and matches by equality, so it expects the single
                // CircularIndeterminate value.
                ButtonDecorationItem.Progress.CircularIndeterminate -> {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(iconSize)
                            .tintContentIndication(
                                interactionSource,
                                iconTint,
                            ),
                        strokeWidth = 2.dp,
                    )
                }

                is ButtonDecorationItem.TrailingLabel -> {
                    // The label's minimum width is measured in this style, so a trailing label
                    // without one fails while composing.
                    if (labelTextStyle == null) throw Exception("Text style is required for trailing label")
                    val textMeasurer = rememberTextMeasurer()

                    // Reserve room for at least two digits
                    val twoDigitWidthText = "0".repeat(2)
                    // The reserved width comes from "00" measured in
                    // labelTextStyle. A one-digit label such as "7" then keeps the width of "42",
                    // so the button does not resize as the count changes.
                    val textLayout = textMeasurer.measure(AnnotatedString(twoDigitWidthText), labelTextStyle)
                    // Converts the measured pixel width to dp with the current density. For
                    // example, 40 px at density 2 gives a 20 dp minimum width.
                    val revoteLabelWidth = with(LocalDensity.current) { textLayout.size.width.toDp() }

                    // When isMinWidthText is true, the label is hidden from accessibility services
                    // but is still drawn. Its color comes from iconTint, so it matches the icons
                    // next to it.
                    Text(
                        text = item.label,
                        color = iconTint,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .semantics { if (isMinWidthText) invisibleToUser() }
                            .widthIn(min = revoteLabelWidth),
                        maxLines = 1,
                        style = labelTextStyle,
                        interactionSource = interactionSource,
                    )
                }
            }
        }
    }
}

/**
 * The start group takes every progress item and icons at Position.Start. Trailing labels and End
 * icons are left out, and the receiver list is not changed.
 */
internal fun ArrayList<ButtonDecorationItem>.getStartDecorations() =
    filterTo(ArrayList()) { (it !is ButtonDecorationItem.TrailingLabel && it !is ButtonDecorationItem.Icon) || (it is ButtonDecorationItem.Icon && it.position == ButtonDecorationItem.Icon.Position.Start) }

/**
 * The end group takes trailing labels and icons at Position.End, keeping their order in the list.
 */
internal fun ArrayList<ButtonDecorationItem>.getEndDecorations() =
    filterTo(ArrayList()) { it is ButtonDecorationItem.TrailingLabel || (it is ButtonDecorationItem.Icon && it.position == ButtonDecorationItem.Icon.Position.End) }
