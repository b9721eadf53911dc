/*
 * Commands that search container interactors return for the screen to run in order. ShowKeyBoard
 * carries the view the keyboard is for, and NavigateToSearch carries a query that may be null.
 */
package be.pellatix.lfvp.searchcontainer.domain

import android.view.View

sealed class SearchContainerAction {
    data object ClearSearchBarFocus : SearchContainerAction()
    data object ClearSearchQuery : SearchContainerAction()
    data object FocusPagerItem : SearchContainerAction()
    data object GoBack : SearchContainerAction()
    data object HideKeyboard : SearchContainerAction()
    data class ShowKeyBoard(val view: View) : SearchContainerAction()
    data class NavigateToSearch(val query: String?) : SearchContainerAction()
}
