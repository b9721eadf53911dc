/*
 * Lays out the inside of the vertical button as a column that is centered horizontally and aligned
 * to the top. The column holds the optional start decorations, then the label, then the optional
 * end decorations. A fixed gap separates the label from each decoration group that is present. All
 * parts share one label text style with a shadow and one naked-on-dark color set. They also share
 * the interaction source, so their colors follow press, focus and hover together. Focus reaches
 * the decorations as a plain boolean read from the State here.
 */
package be.pellatix.lfvp.designsystem.buttons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.ButtonDecorationItems
import be.pellatix.lfvp.designsystem.Style
import be.pellatix.lfvp.designsystem.StyleDictionary
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.indications.ColorInteractionState

/**
 * The function is declared on RowScope so that it can be called from Button's content lambda. The
 * Column below is the single child of that row.
 */
@Composable
internal fun RowScope.VerticalButtonRowContent(
    dictionary: StyleDictionary,
    startButtonDecorationItems: List<ButtonDecorationItem>,
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
    label: String,
    endButtonDecorationItems: List<ButtonDecorationItem>,
    isFocused: State<Boolean>,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This one style, with its added shadow, is used for both the label and the decorations'
        // textStyle, so they render alike.
        val style = dictionary.buttonVerticalLabel.copy(shadow = dictionary.buttonTransparentTextShadow)
        // This is fixed to OnDark, so every `when` below resolves to its OnDark branch.
        val dark: Style.Naked = Style.Naked.OnDark
        // An empty list skips both the decorations and their spacer, so the label then sits at the
        // top with no gap above it.
        if (startButtonDecorationItems.any()) {
            ButtonDecorationItems(
                items = startButtonDecorationItems,
                iconSize = dictionary.buttonVerticalIconSize.toFloat().dp,
                style = when (dark) {
                    // Only the first color switches between normal and disabled. The focus, active
                    // and hover colors stay the same whether the button is enabled or not.
                    Style.Naked.OnDark -> ColorInteractionState(
                        if (enabled) {
                            dictionary.buttonNakedOnDarkNormalTextColor.getColor()
                        } else {
                            dictionary.buttonNakedOnDarkDisabledTextColor.getColor()
                        },
                        dictionary.buttonNakedOnDarkFocusTextColor.getColor(),
                        dictionary.buttonNakedOnDarkActiveTextColor.getColor(),
                        dictionary.buttonNakedOnDarkHoverTextColor.getColor()
                    )
                },
                textStyle = style,
                interactionSource = interactionSource,
                isFocused = isFocused.value
            )
            // The gap is added only after start decorations that are present.
            Spacer(modifier = Modifier.requiredHeight(dictionary.buttonVerticalGap.toFloat().dp))
        }
        // The label uses the same color set and interaction source as the decorations. maxLines =
        // 2 with Ellipsis wraps a long label onto a second line and truncates the rest.
        Text(
            Text.Str(label),
            when (dark) {
                Style.Naked.OnDark -> ColorInteractionState(
                    if (enabled) {
                        dictionary.buttonNakedOnDarkNormalTextColor.getColor()
                    } else {
                        dictionary.buttonNakedOnDarkDisabledTextColor.getColor()
                    },
                    dictionary.buttonNakedOnDarkFocusTextColor.getColor(),
                    dictionary.buttonNakedOnDarkActiveTextColor.getColor(),
                    dictionary.buttonNakedOnDarkHoverTextColor.getColor()
                )
            },
            modifier = Modifier
                .semantics {
                    // The label text is not exposed to accessibility on its own. Screen-reader
                    // text comes from the contentDescription set in VerticalButtonContent.
                    hideFromAccessibility()
                },
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = style,
            interactionSource = interactionSource
        )
        // This mirrors the start group. When end decorations exist, the gap comes before them, so
        // no spacer trails the label.
        if (endButtonDecorationItems.any()) {
            Spacer(modifier = Modifier.requiredHeight(dictionary.buttonVerticalGap.toFloat().dp))
            // isFocused.value is read here, so a focus change recomposes this content with the new
            // flag.
            ButtonDecorationItems(
                items = endButtonDecorationItems,
                iconSize = dictionary.buttonVerticalIconSize.toFloat().dp,
                style = when (dark) {
                    Style.Naked.OnDark -> ColorInteractionState(
                        if (enabled) {
                            dictionary.buttonNakedOnDarkNormalTextColor.getColor()
                        } else {
                            dictionary.buttonNakedOnDarkDisabledTextColor.getColor()
                        },
                        dictionary.buttonNakedOnDarkFocusTextColor.getColor(),
                        dictionary.buttonNakedOnDarkActiveTextColor.getColor(),
                        dictionary.buttonNakedOnDarkHoverTextColor.getColor()
                    )
                },
                textStyle = style,
                interactionSource = interactionSource,
                isFocused = isFocused.value
            )
        }
    }
}
