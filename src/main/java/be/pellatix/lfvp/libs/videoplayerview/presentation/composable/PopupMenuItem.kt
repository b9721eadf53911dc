/*
 * Builds the rows for the player's popup menus: a single-choice row that shows a check icon when
 * selected, and a row with a trailing switch. Each row is one clickable target whose children's
 * semantics are cleared and replaced by one set. Accessibility services therefore meet one node
 * per row rather than a separate icon and text. LocalLfvpTextColor is the composition local the
 * menus read for their heading colour.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.designSystemResProvider
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary

/**
 * A single-choice row; contentDescription defaults to the visible title, so a screen reader reads
 * that text unless the caller passes another.
 */
@Composable
internal fun PopupMenuItem(
    title: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentDescription: String = title
) {
    // Remembered with the values it captures, so the semantics block is rebuilt only when
    // the selection or the description changes.
    val semantics: SemanticsPropertyReceiver.() -> Unit = remember(isSelected, contentDescription) {
        {
            // With role and selected set, accessibility services announce the row as a radio
            // button and whether it is chosen.
            role = Role.RadioButton
            selected = isSelected
            this.contentDescription = contentDescription
        }
    }
    // The row is at least 150 dp wide however short its title, such as 480p. clearAndSetSemantics
    // replaces the Text's own semantics with the block above.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .widthIn(min = 150.dp)
            .clearAndSetSemantics(semantics),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (isSelected) {
            // SrcIn keeps the icon's shape and paints it in the interaction colour. It has no
            // description because the row's semantics already report the selection.
            Image(
                painter = painterResource(id = designSystemResProvider.checkIcon.resId),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                colorFilter = BlendModeColorFilter(
                    lfvpStyleDictionary.baseColorSetInteractionNormal.color,
                    BlendMode.SrcIn
                ),
            )
            Gap(8.dp)
        } else {
            // 40 dp equals the 32 dp check icon plus its 8 dp gap, so titles stay aligned
            // whether or not a row is selected.
            Gap(40.dp)
        }
        Text(
            text = title,
            modifier = Modifier.padding(vertical = 8.dp),
            color = LocalContentColor.current,
            style = lfvpStyleDictionary.baseTypographyTextRegularSmall
        )
    }
}

/**
 * A popup menu row with a switch; a tap asks [onCheckChanged] to flip it.
 */
@Composable
internal fun TogglePopupMenuItem(
    title: String,
    isChecked: Boolean,
    onCheckChanged: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The whole row is the tap target for flipping the switch; SpaceBetween puts the title at the
    // start and the switch at the end.
    Row(
        modifier = modifier
            .clickable(onClick = onCheckChanged)
            .widthIn(min = 150.dp)
            .clearAndSetSemantics { PopupMenuItemLambda(isChecked, title, 1).invoke(this as SemanticsConfiguration) },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(vertical = 8.dp),
            color = LocalContentColor.current,
            style = lfvpStyleDictionary.baseTypographyTextRegularSmall
        )
        // With onCheckedChange null the switch only shows isChecked and handles no taps itself, so
        // a tap on it falls to the row's onCheckChanged.
        Switch(checked = isChecked, onCheckedChange = null)
    }
}

/**
 * The text colour of the player's popup menus; unspecified, the text takes its style's colour.
 */
val LocalLfvpTextColor = compositionLocalOf { Color.Unspecified }
