/*
 * One-off commands that StorefrontContainerViewModel sends to its screen through its actions
 * channel; each one carries what the screen needs to act on it.
 */
package be.pellatix.lfvp.storefront.presentation.container

import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownArgs

sealed class StorefrontContainerAction {
    data class Error(val lfvpError: LfvpError) : StorefrontContainerAction()
    data object ExitKidsZone : StorefrontContainerAction()
    data object GoToSearch : StorefrontContainerAction()
    /**
     * index is a position in the top navigation items, which match the pager pages one to one.
     */
    data class GoToPage(val index: Int) : StorefrontContainerAction()
    data class OpenDropdown(val dropdownArgs: DropdownArgs) : StorefrontContainerAction()
    data class UpdateFilter(val id: String) : StorefrontContainerAction()
    data object GoBack : StorefrontContainerAction()
}
