/*
 * Row holder for the menu header: the constructor passes the item-selected, tab-not-found and
 * accessibility-focus callbacks to the root view, which calls them itself. Left and right focus
 * moves are decided by the view, while moving focus up out of the menu is never allowed.
 */
package be.pellatix.lfvp.details.presentation.adapter

import be.pellatix.lfvp.details.databinding.MenuHeaderItemBinding
import be.pellatix.lfvp.details.presentation.MenuHeader

class MenuHeaderViewHolder(
    @JvmField val binding: MenuHeaderItemBinding,
    onMenuItemSelected: (Any?) -> Unit,
    onTabNotFound: (Any?) -> Unit,
    onMenuAccessibilityFocused: () -> Unit
) : SectionAdapter.SectionViewHolder(binding.root),
    FocusAwareViewHolder {
    override val type: FocusType = FocusType.MENU

    init {
        val menuHeader = binding.root
        menuHeader.menuItemSelected = onMenuItemSelected
        menuHeader.tabNotFound = onTabNotFound
        menuHeader.menuAccessibilityFocused = onMenuAccessibilityFocused
    }

    override fun canMoveFocusLeft(): Boolean {
        return binding.root.canMoveFocusLeft()
    }

    override fun canMoveFocusRight(): Boolean {
        return binding.root.canMoveFocusRight()
    }

    override fun canMoveFocusUp(): Boolean {
        return false
    }
}
