/*
 * Draws a filled, rounded label whose colors follow the chosen style and whose corner radius,
 * padding, text style and font size follow the chosen size, all read from the style dictionary.
 * The text is resolved once and set as the container's accessibility description, while the
 * visible text is hidden from accessibility services.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The opt-in is needed because invisibleToUser, used on the inner text, is an experimental Compose
 * UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun Pill(
    text: Text.Str,
    style: PillStyle,
    size: PillSize,
    modifier: Modifier = Modifier,
) {
    val styleDictionary = getLfvpStyleDictionary()
    // The resolved string becomes the Box's content description below, so the spoken label always
    // matches the visible text.
    val contentDescription = text.resolve()

    // Style chooses only colors, and size chooses only geometry and typography, so any style can
    // be combined with either size.
    val backgroundColor = when (style) {
        PillStyle.DEFAULT -> styleDictionary.pillDefaultBackgroundColor
        PillStyle.PRIMARY -> styleDictionary.pillPrimaryBackgroundColor
        PillStyle.HIGHLIGHT -> styleDictionary.pillHighlightBackgroundColor
    }.getColor()

    val borderRadius = when (size) {
        PillSize.SMALL -> styleDictionary.pillSmallBorderRadius
        PillSize.MEDIUM -> styleDictionary.pillMediumBorderRadius
    }.dp

    // This single value is applied to both the vertical and horizontal sides, so a dictionary
    // value of 8 gives 8 dp of padding on all four sides.
    val padding = when (size) {
        PillSize.SMALL -> styleDictionary.pillSmallHorizontalPadding
        PillSize.MEDIUM -> styleDictionary.pillMediumHorizontalPadding
    }.dp

    val textStyle = when (size) {
        PillSize.SMALL -> styleDictionary.pillSmallText
        PillSize.MEDIUM -> styleDictionary.pillMediumText
    }

    val textContentSize = when (size) {
        PillSize.SMALL -> styleDictionary.pillSmallFontSize
        PillSize.MEDIUM -> styleDictionary.pillMediumFontSize
    }.sp

    val textColor = when (style) {
        PillStyle.DEFAULT -> styleDictionary.pillDefaultTextColor
        PillStyle.PRIMARY -> styleDictionary.pillPrimaryTextColor
        PillStyle.HIGHLIGHT -> styleDictionary.pillHighlightTextColor
    }.getColor()

    Box(
        modifier = modifier
            .semantics(mergeDescendants = false) { this.contentDescription = contentDescription }
            .background(backgroundColor, RoundedCornerShape(borderRadius))
            .padding(vertical = padding, horizontal = padding),
        contentAlignment = Alignment.TopStart
    ) {
        // This text is hidden from accessibility because the Box already carries the same
        // description, so removing invisibleToUser would expose the label a second time.
        Text(
            text = text,
            modifier = Modifier.semantics(mergeDescendants = false) { invisibleToUser() },
            style = textStyle,
            fontSize = textContentSize,
            color = textColor,
        )
    }
}
