/*
 * Lays out a clickable vertical button as a Column: each icon decoration in turn, then a centred
 * label of at most two lines. Colours come from the naked-on-dark text colour, normal or disabled
 * according to enabled. Sizes and the gap come from the dictionary. Unlike IconButton, it draws no
 * background and no interaction feedback; the interactionSource is only handed to clickable.
 */
package be.pellatix.lfvp.designsystem.buttons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.ButtonContentBuilderImpl
import be.pellatix.lfvp.designsystem.ButtonDecorationBuilder
import be.pellatix.lfvp.designsystem.ButtonDecorationItem
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary

/**
 * A vertical button on a dark background: its icons above its label. contentDescription, when given,
 * is what is announced; focusRestoreSemantics, when given, adds to the button's semantics.
 */
@Composable
fun VerticalButton(
    label: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    contentDescription: String? = null,
    decorations: ButtonDecorationBuilder.() -> Unit = {},
    onClick: () -> Unit,
    focusRestoreSemantics: (SemanticsPropertyReceiver.() -> Unit)? = null,
) {
    val dictionary = lfvpStyleDictionary
    // Only Icon items are kept; any other decoration the builder collects is dropped here.
    val icons = ButtonContentBuilderImpl().apply(decorations).items.filterIsInstance<ButtonDecorationItem.Icon>()
    // A single colour serves the label and every untinted icon. It does not change with focus,
    // hover or press.
    val textColor = (if (enabled) dictionary.buttonNakedOnDarkNormalTextColor else dictionary.buttonNakedOnDarkDisabledTextColor).getColor()
    // contentDescription is set only when one is given, and focusRestoreSemantics is added as a
    // separate semantics modifier after it. heightIn sets only a minimum, so several icons or a
    // two-line label can make the column taller than buttonVerticalMaxHeight.
    Column(
        modifier = modifier
            .semantics { if (contentDescription != null) this.contentDescription = contentDescription }
            .let { m -> focusRestoreSemantics?.let { m.semantics(properties = it) } ?: m }
            .heightIn(min = dictionary.buttonVerticalMaxHeight.toFloat().dp)
            .clickable(interactionSource = interactionSource, indication = null, enabled = enabled, role = Role.Button, onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(dictionary.buttonVerticalGap.toFloat().dp),
    ) {
        // Icons stack in builder order with the same gap as the label, and an icon's own tint
        // overrides the text colour. A null contentDescription keeps the icons from being
        // announced.
        icons.forEach {
            Icon(
                painter = painterResource(it.icon),
                contentDescription = null,
                tint = it.tint ?: textColor,
                modifier = Modifier.size(dictionary.buttonVerticalIconSize.toFloat().dp),
            )
        }
        // A longer label is cut after two lines and ends with an ellipsis.
        Text(
            text = label,
            style = dictionary.buttonVerticalLabel,
            color = textColor,
            textAlign = TextAlign.Center,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
