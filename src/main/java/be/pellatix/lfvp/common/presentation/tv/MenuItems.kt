/*
 * Draws the two kinds of TV menu item in Compose. Both go through MenuItemRow, which lays children
 * out in a row and gives the selected item a rounded highlight. The expanded flag decides whether
 * text appears beside the icon or avatar, while the accessibility label and selection state are
 * set on the row either way.
 */
package be.pellatix.lfvp.common.presentation.tv

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale

/**
 * White at alpha 0x33, roughly 20% opacity, so the highlight tints whatever lies behind the menu.
 */
private val selectedBackground = Color(0x33FFFFFF)
private val labelStyle = TextStyle(color = Color.White, fontSize = 16.sp)

/**
 * The icon, and the label beside it while the menu is expanded; a selected item is highlighted.
 */
@Composable
fun IconAndLabelMenuItem(
    item: TvMenuView.MenuItem.IconAndLabel,
    modifier: Modifier,
    expanded: Boolean,
    selected: Boolean,
) {
    // Resolved once and reused, so the screen-reader label and the visible text always match, and
    // the label is still announced while collapsed.
    val label = stringResource(item.label)
    MenuItemRow(modifier.semantics { contentDescription = label; this.selected = selected }, selected) {
        // No description here, since the row's semantics already carry the label.
        Image(painter = painterResource(item.icon), contentDescription = null, modifier = Modifier.size(24.dp))
        if (expanded) BasicText(text = label, style = labelStyle)
    }
}

/**
 * A round avatar with the profile's first letter, upper-cased, and the name beside it while the
 * menu is expanded.
 */
@Composable
fun ProfileAvatarMenuItem(
    item: TvMenuView.MenuItem.ProfileAvatar,
    modifier: Modifier,
    expanded: Boolean,
    selected: Boolean,
) {
    MenuItemRow(modifier.semantics { contentDescription = item.name; this.selected = selected }, selected) {
        Box(
            modifier = Modifier.size(32.dp).background(Color.Gray, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // For a name such as "anna" this shows "A"; an empty name gives an empty string,
            // leaving a plain grey circle.
            BasicText(text = item.name.take(1).uppercase(Locale.getDefault()), style = labelStyle)
        }
        if (expanded) BasicText(text = item.name, style = labelStyle)
    }
}

@Composable
private fun MenuItemRow(modifier: Modifier, selected: Boolean, content: @Composable () -> Unit) {
    // Background comes before padding in the chain, so the highlight also covers the padded area.
    Row(
        modifier = modifier
            .background(if (selected) selectedBackground else Color.Transparent, RoundedCornerShape(8.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        content()
    }
}
