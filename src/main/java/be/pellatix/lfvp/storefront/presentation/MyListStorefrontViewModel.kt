/*
 * Backs the my list screen: it holds the screen state in a StateFlow and sends one-off navigation
 * and error events through a SharedFlow of Action. Each UI entry point logs an analytics event
 * through callbacks.tracker, then either changes the state or emits an action. Loading goes
 * through repo.fetchMyList, and viewStateMapper merges the result into the current state. A
 * failure becomes a ShowErrorAction. Teaser clicks branch on edit mode: outside it they open the
 * detail page, and inside it they go to teaserInEditModeHandler and refetch the list on success.
 */
package be.pellatix.lfvp.storefront.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.raise.either
import be.pellatix.lfvp.analytics.AnalyticsEvent
import be.pellatix.lfvp.features.storefront.DefaultStorefrontCallbacks
import be.pellatix.lfvp.storefront.domain.DefaultStorefrontRepo
import be.pellatix.lfvp.storefront.domain.MyListDetail
import be.pellatix.lfvp.storefront.domain.StorefrontError
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.domain.SwimlaneItemClickHandler
import be.pellatix.lfvp.storefront.domain.TeaserInEditModeHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

internal class MyListStorefrontViewModel(
    tab: MyListTab?,
    val repo: DefaultStorefrontRepo,
    val callbacks: DefaultStorefrontCallbacks,
    val swimlaneItemClickHandler: SwimlaneItemClickHandler,
    val viewStateMapper: MyListViewStateMapper,
    val teaserInEditModeHandler: TeaserInEditModeHandler,
) : ViewModel() {

    /**
     * The screen starts as loading, with an empty list that is not in edit mode and no purchases,
     * on the given tab or MY_LIST when tab is null.
     */
    val _viewState = MutableStateFlow(
        ViewState(true, ViewState.MyList(false, emptyList()), null, tab ?: MyListTab.MY_LIST)
    )

    /**
     * With no replay, an action emitted while nothing collects is not kept, so the UI must be
     * collecting before it triggers a call.
     */
    val _actions = MutableSharedFlow<Action>()

    val viewState: StateFlow<ViewState> = _viewState

    val actions: SharedFlow<Action> = _actions

    /**
     * Every call logs a screenview and starts a new fetch, so the list reloads each time the
     * screen is shown.
     */
    fun onScreenShown() {
        val tracker = callbacks.tracker
        val analyticsEventFactory = tracker.analyticsEventFactory
        val params = LinkedHashMap<String, Any?>()
        params.putAll(analyticsEventFactory.defaultParameters())
        params["screen_name"] = "my_list"
        tracker.logEvent(AnalyticsEvent("screenview", params))
        fetchMyListData()
    }

    /**
     * bind stops the either block at the first Left, so a failed fetch leaves the state as it was
     * and only emits ShowErrorAction.
     */
    private fun fetchMyListData() {
        viewModelScope.launch {
            either<StorefrontError, Unit> {
                val newMyListPage = repo.fetchMyList().bind()
                // The mapper gets the current state so that the new page is combined with what is
                // already on screen.
                val newListViewState = viewStateMapper.updateViewState(
                    currentViewState = _viewState.value,
                    newMyListPage = newMyListPage,
                )

                _viewState.emit(newListViewState)
            }.onLeft { error ->
                _actions.emit(Action.ShowErrorAction(error))
            }
        }
    }

    /**
     * Uses fixed list_id, list_name and notification_title values so this click can be told apart
     * from teaser clicks in analytics.
     */
    fun onMyListStartAddingClicked() {
        viewModelScope.launch {
            val tracker = callbacks.tracker
            val analyticsEventFactory = tracker.analyticsEventFactory
            val params = LinkedHashMap<String, Any?>()
            params.putAll(analyticsEventFactory.defaultParameters())
            params["screen_name"] = "my_list"
            params["list_provider"] = "app"
            params["list_id"] = "my_list_start_adding"
            params["list_name"] = "my_list_start_adding"
            params["notification_title"] = "my_list_start_adding"
            tracker.logEvent(AnalyticsEvent("product_click", params))

            _actions.emit(Action.GoToMainStorefront)
        }
    }

    fun onMyListTeaserClicked(teaser: Swimlane.MyList.Teaser) {
        viewModelScope.launch {

            // Edit mode decides what a click means. Outside edit mode it opens the detail page,
            // and inside edit mode the handler acts on the teaser instead.
            val teaserClickResult = if (!_viewState.value.isEditing()) {
                // The second argument of GoToDetailPage is null here, and it is null again for
                // purchase teasers.
                val goToDetailPageEvent = SwimlaneItemClickHandler.Action.GoToDetailPage(teaser.detailId, null)

                val tracker = callbacks.tracker
                val analyticsEventFactory = tracker.analyticsEventFactory
                val params = LinkedHashMap<String, Any?>()
                params.putAll(analyticsEventFactory.defaultParameters())
                params["screen_name"] = "my_list"
                params["list_provider"] = "app"
                params["list_id"] = "my_list"
                params["list_name"] = "Mijn Lijst"
                params["asset_id"] = teaser.detailId
                tracker.logEvent(AnalyticsEvent("product_click", params))

                _actions.emit(Action.Teaser(goToDetailPageEvent))
                // Returning here skips the result handling below, so a normal click never triggers
                // a refetch.
                return@launch
            } else teaserInEditModeHandler.onMyListTeaserClicked(teaser)

            // Errors from the edit-mode handler are logged with Timber and shown as GenericError
            // rather than as ShowErrorAction.
            teaserClickResult.onLeft { error ->
                when (error) {
                    is StorefrontError.Lfvp -> {
                        Timber.e(Exception(error.toString()))
                        _actions.emit(Action.GenericError)
                    }
                }
            }

            // On success the whole list is fetched again so the screen shows the result of the
            // edit.
            teaserClickResult.onRight {
                fetchMyListData()
            }
        }
    }

    /**
     * Logs the upsell message click, then asks the UI to open the storefront with the given id.
     */
    fun onNavigateToStorefrontClicked(storefrontId: String) {
        viewModelScope.launch {
            val tracker = callbacks.tracker
            val analyticsEventFactory = tracker.analyticsEventFactory
            val params = LinkedHashMap<String, Any?>()
            params.putAll(analyticsEventFactory.defaultParameters())
            params["screen_name"] = "my_list"
            params["list_provider"] = "app"
            params["list_id"] = "my_list_upsell_message"
            params["list_name"] = "my_list_upsell_message"
            params["notification_title"] = "my_list_upsell_message"
            tracker.logEvent(AnalyticsEvent("product_click", params))

            _actions.emit(Action.Storefront(storefrontId))
        }
    }

    /**
     * Purchase teasers always open the detail page; edit mode is not checked here.
     */
    fun onPurchaseTeaserClicked(teaser: MyListDetail.Purchases.State.Items.Teaser) {
        viewModelScope.launch {
            val tracker = callbacks.tracker
            val analyticsEventFactory = tracker.analyticsEventFactory
            val params = LinkedHashMap<String, Any?>()
            params.putAll(analyticsEventFactory.defaultParameters())
            params["screen_name"] = "my_list"
            params["list_provider"] = "app"
            params["list_id"] = "my_list_purchases"
            params["list_name"] = "Aankopen"
            params["asset_id"] = teaser.detailId
            tracker.logEvent(AnalyticsEvent("product_click", params))

            val goToDetailPageEvent = SwimlaneItemClickHandler.Action.GoToDetailPage(teaser.detailId, null)

            _actions.emit(Action.Teaser(goToDetailPageEvent))
        }
    }

    fun onEditClicked() {
        // update applies the change atomically, so a toggle is not lost if the state is changed at
        // the same moment.
        _viewState.update { it.copy(myList = it.myList.copy(isEditing = !it.myList.isEditing)) }
    }

    fun onTabClicked(tab: MyListTab) {
        // Changing tabs always leaves edit mode, even when the same tab is clicked again.
        _viewState.update { it.copy(activeTab = tab, myList = it.myList.copy(isEditing = false)) }
    }

    /**
     * The four impression calls differ only in the list_id they pass to logImpression.
     */
    fun onMyListEmptyStateShown() = logImpression("my_list_empty")

    fun onMyListGridShown() = logImpression("my_list")

    fun onPurchasesEmptyStateShown() = logImpression("my_list_purchases_empty")

    fun onPurchasesGridShow() = logImpression("my_list_purchases")

    /**
     * Logs an impression event made of the default parameters plus screen_name, list_provider and
     * the given list_id.
     */
    private fun logImpression(listId: String) {
        val tracker = callbacks.tracker
        val params = LinkedHashMap<String, Any?>()
        params.putAll(tracker.analyticsEventFactory.defaultParameters())
        params["screen_name"] = "my_list"
        params["list_provider"] = "app"
        params["list_id"] = listId
        tracker.logEvent(AnalyticsEvent("impression", params))
    }

    /**
     * The my list page: the list (in edit mode or not), the purchases tab when the account has one,
     * and the tab on show.
     */
    data class ViewState(
        val isLoading: Boolean,
        val myList: MyList,
        val purchases: Purchases?,
        val activeTab: MyListTab,
    ) {
        /**
         * Holds whether the list is in edit mode and the teasers shown in the list tab.
         */
        data class MyList(val isEditing: Boolean, val teasers: List<Swimlane.MyList.Teaser>)

        /**
         * Either the purchased teasers or an empty state with a title, a description and a call to
         * action. Both carry the tab label.
         */
        sealed class Purchases {
            abstract val tabName: String

            data class Teasers(
                override val tabName: String,
                val teasers: List<MyListDetail.Purchases.State.Items.Teaser>,
            ) : Purchases()

            data class Empty(
                override val tabName: String,
                val title: String,
                val description: String,
                val cta: MyListDetail.Purchases.State.Empty.Cta,
            ) : Purchases()
        }

        /**
         * A shortcut used by onMyListTeaserClicked to choose between navigating and editing.
         */
        fun isEditing(): Boolean = myList.isEditing
    }

    /**
     * One-off events for the UI to act on, sent through actions and not stored in the state.
     */
    sealed interface Action {
        data class ShowErrorAction(val error: StorefrontError) : Action
        data object GenericError : Action
        data object GoToMainStorefront : Action
        data class Teaser(val action: SwimlaneItemClickHandler.Action) : Action
        data class Storefront(val storefrontId: String) : Action
    }
}
