/*
 * Shows profile-avatar TV menu items through the shared MenuItemView composable slot.
 */
package be.pellatix.lfvp.common.presentation.tv

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ProfileAvatarMenuItemView(context: Context) : MenuItemView(context) {
    @Composable
    override fun Content(item: TvMenuView.MenuItem, modifier: Modifier, expanded: Boolean, selected: Boolean) {
        // The cast fails for any other item type, so bind only ProfileAvatar items here.
        ProfileAvatarMenuItem(item as TvMenuView.MenuItem.ProfileAvatar, modifier, expanded, selected)
    }
}
