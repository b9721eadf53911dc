/*
 * Produces updated storefront container view states. Here that means marking which top navigation
 * tab is selected.
 */
package be.pellatix.lfvp.storefront.presentation.container

import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.vtmgo.features.storefront.DefaultVtmGoStorefrontResourceProvider

class DefaultStorefrontContainerViewStateMaker(
    val appModeProvider: DefaultAppModeManager,
    val resourceProvider: DefaultVtmGoStorefrontResourceProvider,
    val authenticationManager: DefaultAuthenticationRepository,
) {

    /**
     * Returns a copy of a multi-page state in which only the item at index is selected. For
     * example, index 1 over three items gives false, true, false. An index outside 0 until size
     * leaves every item unselected, and standalone states are returned unchanged.
     */
    fun changeActiveStorefrontIndex(
        viewState: StorefrontContainerViewState,
        index: Int
    ): StorefrontContainerViewState {
        return when (viewState) {
            is StorefrontContainerViewState.MultiPage -> {
                viewState.copy(
                    topNavigation = viewState.topNavigation.copy(
                        items = viewState.topNavigation.items
                            .mapIndexed { i, item ->
                                item.copy(isSelected = i == index)
                            }
                    )
                )
            }
            is StorefrontContainerViewState.Standalone -> viewState
        }
    }
}
