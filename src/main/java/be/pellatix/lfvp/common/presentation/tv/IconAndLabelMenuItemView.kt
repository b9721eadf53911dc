/*
 * Shows icon-and-label TV menu items through the shared MenuItemView composable slot.
 */
package be.pellatix.lfvp.common.presentation.tv

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class IconAndLabelMenuItemView(context: Context) : MenuItemView(context) {
    @Composable
    override fun Content(item: TvMenuView.MenuItem, modifier: Modifier, expanded: Boolean, selected: Boolean) {
        // The cast fails for any other item type, so bind only IconAndLabel items here.
        IconAndLabelMenuItem(item as TvMenuView.MenuItem.IconAndLabel, modifier, expanded, selected)
    }
}
