/*
 * Builds the storefront container's state from the configuration fetched for storefrontCtx, and
 * turns user input into page changes and one-off actions. Loading runs in viewModelScope: success
 * replaces the view state, while failure only sends an Error action. All page selection goes
 * through selectPage, which updates the state and then sends GoToPage. selectPage does nothing
 * unless the state is MultiPage and the index is in range, so every navigation entry point
 * inherits those checks. Screens observe viewState for layout and collect actions for navigation,
 * dropdowns and errors.
 */
package be.pellatix.lfvp.storefront.presentation.container

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.features.storefront.FilterDisabledStorefrontContainerConfigurationProvider
import be.pellatix.lfvp.storefront.domain.StorefrontConfiguration
import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownArgs
import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * With a storefrontId the container shows that one storefront (Standalone); without one it shows
 * the pages of the configuration for storefrontCtx with a top navigation (MultiPage), starting on
 * storefrontCategoryId when given.
 */
class StorefrontContainerViewModel(
    private val storefrontId: String?,
    private val storefrontCategoryId: String?,
    private val storefrontCtx: String,
    private val viewStateMaker: DefaultStorefrontContainerViewStateMaker,
    private val configurationProvider: FilterDisabledStorefrontContainerConfigurationProvider,
) : ViewModel() {

    /**
     * Null until the first successful load; because of filterNotNull, collectors receive nothing
     * before then.
     */
    private val _viewState = MutableStateFlow<StorefrontContainerViewState?>(null)
    val viewState: Flow<StorefrontContainerViewState> = _viewState.filterNotNull()

    /**
     * Buffered, so a send waits only when the buffer is full. receiveAsFlow hands each action to
     * one collector once, and actions sent while nothing is collecting stay queued.
     */
    private val _actions = Channel<StorefrontContainerAction>(Channel.BUFFERED)
    val actions: Flow<StorefrontContainerAction> = _actions.receiveAsFlow()

    private var configuration: StorefrontConfiguration? = null

    fun onScreenCreated() {
        load(storefrontId)
    }

    /**
     * Goes through the same load as the first call, so the configuration is fetched again and the
     * result is a Standalone state for the new id.
     */
    fun reloadStorefrontWithNewFilterId(newStorefrontId: String) {
        load(newStorefrontId)
    }

    /**
     * A failure leaves any earlier view state unchanged.
     */
    private fun load(standaloneId: String?) {
        viewModelScope.launch {
            configurationProvider.provide(storefrontCtx).fold(
                ifLeft = { _actions.send(StorefrontContainerAction.Error(it)) },
                ifRight = { config ->
                    configuration = config
                    _viewState.value = if (standaloneId != null) {
                        // The title comes from the page with the same id, or is empty when no page
                        // matches; the id is used even if it is not among the pages.
                        StorefrontContainerViewState.Standalone(
                            title = config.pages.firstOrNull { it.id == standaloneId }?.title ?: "",
                            page = StorefrontContainerViewState.Page(standaloneId),
                        )
                    } else {
                        // A category id that is not among the pages falls back to the first page,
                        // so with pages a and b, an id of c selects a. With no pages at all,
                        // selectedId is null and no item is selected.
                        val selectedId = storefrontCategoryId?.takeIf { id -> config.pages.any { it.id == id } }
                            ?: config.pages.firstOrNull()?.id
                        StorefrontContainerViewState.MultiPage(
                            topNavigation = StorefrontContainerViewState.MultiPage.TopNavigation(
                                items = config.pages.map {
                                    // Items and pages are mapped from the same list, so item i and
                                    // page i always share an id.
                                    StorefrontContainerViewState.MultiPage.TopNavigation.Item(it.id, it.title, it.id == selectedId)
                                },
                                exitKidsZoneVisible = viewStateMaker.appModeProvider.isKidsZone,
                            ),
                            pages = config.pages.map { StorefrontContainerViewState.Page(it.id) },
                        )
                    }
                },
            )
        }
    }

    /**
     * Ignored in the Standalone state or when there are no pages.
     */
    fun changeToDefaultStorefront() {
        selectPage(0)
    }

    fun onNavigationItemClicked(item: StorefrontContainerViewState.MultiPage.TopNavigation.Item) {
        val state = _viewState.value as? StorefrontContainerViewState.MultiPage ?: return
        // An item that is no longer in the list gives -1, which selectPage ignores.
        selectPage(state.topNavigation.items.indexOfFirst { it.itemId == item.itemId })
    }

    fun onCollapsedItemClicked() {
        val state = _viewState.value as? StorefrontContainerViewState.MultiPage ?: return
        val args = DropdownArgs(
            resultKey = CATEGORY_SELECTION_REQUEST_KEY,
            items = state.topNavigation.items.map { DropdownItem(id = it.itemId, text = Text.Str(it.title)) },
            selectedItemId = state.topNavigation.activeItem?.itemId,
        )
        // send can suspend, so it runs in a coroutine, and this handler returns at once.
        viewModelScope.launch { _actions.send(StorefrontContainerAction.OpenDropdown(args)) }
    }

    fun processDropdownSelection(itemId: String, ctx: String?) {
        val state = _viewState.value as? StorefrontContainerViewState.MultiPage ?: return
        selectPage(state.topNavigation.items.indexOfFirst { it.itemId == itemId })
    }

    fun onSearchToolbarItemClicked() {
        viewModelScope.launch { _actions.send(StorefrontContainerAction.GoToSearch) }
    }

    fun onExitKidsToolbarItemClicked() {
        viewModelScope.launch { _actions.send(StorefrontContainerAction.ExitKidsZone) }
    }

    /**
     * On another page than the first, back returns to the first page; otherwise the screen is
     * left.
     */
    fun onBackPressed() {
        val state = _viewState.value
        // With three items and the third selected, activeIndex is 2 and back selects page 0. At
        // index 0, with nothing selected (-1), or in the Standalone state, GoBack is sent instead.
        val activeIndex = (state as? StorefrontContainerViewState.MultiPage)?.topNavigation?.items
            ?.indexOfFirst { it.isSelected } ?: -1
        if (activeIndex > 0) {
            selectPage(0)
        } else {
            viewModelScope.launch { _actions.send(StorefrontContainerAction.GoBack) }
        }
    }

    private fun selectPage(index: Int) {
        val state = _viewState.value as? StorefrontContainerViewState.MultiPage ?: return
        if (index !in state.topNavigation.items.indices) return
        // The state changes synchronously here; the GoToPage action follows from a launched
        // coroutine.
        _viewState.value = viewStateMaker.changeActiveStorefrontIndex(state, index)
        viewModelScope.launch { _actions.send(StorefrontContainerAction.GoToPage(index)) }
    }

    private companion object {
        /**
         * Passed as the resultKey in the category dropdown's arguments.
         */
        const val CATEGORY_SELECTION_REQUEST_KEY =
            "be.pellatix.lfvp.storefront.legacy.presentation.viewmodel.StorefrontContainerViewModel_CATEGORY_SELECTION_REQUEST_KEY"
    }
}
