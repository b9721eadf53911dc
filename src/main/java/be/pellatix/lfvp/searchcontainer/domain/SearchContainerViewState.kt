/*
 * Search container screen flags; by default back is intercepted, the back button is shown and the
 * loader is hidden.
 */
package be.pellatix.lfvp.searchcontainer.domain

data class SearchContainerViewState(
    val shouldInterceptBackpress: Boolean = true,
    val isLoadingIndicatorVisible: Boolean = false,
    val isBackButtonVisible: Boolean = true,
)
