package be.pellatix.lfvp.details.presentation.adapter

import androidx.webkit.internal.WebMessagePortImpl
import be.pellatix.lfvp.details.presentation.MenuHeader

/**
 * Menu header row; it passes the selection, missing tab and accessibility focus events to the
 * given callbacks.
 */
class SectionAdapterMenuHeaderViewHolder(
    @JvmField val binding: WebMessagePortImpl,
    onMenuItemSelected: (Any?) -> Unit,
    onTabNotFound: (Any?) -> Unit,
    onMenuAccessibilityFocused: () -> Unit
) : SectionAdapter.SectionViewHolder(binding.mBoundaryInterface as MenuHeader),
    FocusAwareViewHolder {
    override val type: FocusType = FocusType.MENU

    init {
        val menuHeader = binding.mBoundaryInterface as MenuHeader
        menuHeader.menuItemSelected = onMenuItemSelected
        menuHeader.tabNotFound = onTabNotFound
        menuHeader.menuAccessibilityFocused = onMenuAccessibilityFocused
    }

    /**
     * Left and right come from the menu itself.
     */
    override fun canMoveFocusLeft(): Boolean {
        return (binding.mBoundaryInterface as MenuHeader).canMoveFocusLeft()
    }

    override fun canMoveFocusRight(): Boolean {
        return (binding.mBoundaryInterface as MenuHeader).canMoveFocusRight()
    }

    /**
     * Always false: focus never moves up from the menu.
     */
    override fun canMoveFocusUp(): Boolean {
        return false
    }
}
