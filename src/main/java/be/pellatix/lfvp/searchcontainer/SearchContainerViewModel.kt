/*
 * Holds the search screen's view state and relays one-shot actions produced by injected
 * interactors. Query changes go through the currentQuery setter, which refreshes back-press
 * interception and emits the query interactor's actions. Back press, search bar focus and keyboard
 * enter pass their input to their own interactor and emit each returned action in list order.
 * Showing the screen may seed the query and always sends a screenview analytics event.
 */
package be.pellatix.lfvp.searchcontainer

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.analytics.newLinkedMapFor
import be.pellatix.lfvp.analytics.sendAnalyticsEvent
import net.pellatix.popcorn.helper.SingleLiveEvent
import be.pellatix.lfvp.searchcontainer.domain.SearchInteractor
import be.pellatix.lfvp.features.live.DefaultLiveCallbacks
import be.pellatix.lfvp.searchcontainer.domain.SearchSubmitInteractor
import be.pellatix.lfvp.searchcontainer.domain.SearchContainerAction
import be.pellatix.lfvp.searchcontainer.domain.SearchContainerViewState
import be.pellatix.lfvp.tv.channels.util.BrokenChannelHelper

internal class SearchContainerViewModel(
    private val analyticsTracker: DefaultLiveCallbacks,
    private val searchContainerDeviceInfoProvider: BrokenChannelHelper,
    private val queryEnteredInteractor: SearchInteractor<String>,
    private val searchBarFocusChangedInteractor: SearchInteractor<View>,
    private val backPressInteractor: SearchInteractor<String>,
    private val searchSubmitInteractor: SearchSubmitInteractor
) : ViewModel() {
    /**
     * Starts with a default state, so the copy-based updates below run from the first change; they
     * are skipped whenever the value is null.
     */
    private val _viewState: MutableLiveData<SearchContainerViewState?> by lazy {
        MutableLiveData<SearchContainerViewState?>(SearchContainerViewState())
    }
    private val _action = SingleLiveEvent<SearchContainerAction>()

    internal var currentQuery: String = ""
        set(value) {
            // Assigning the current query again emits no actions and leaves the state untouched.
            if (field != value) {
                field = value

                // Interception is on everywhere except a TV with a blank query: on a TV, "  "
                // gives false and "a" gives true.
                _viewState.value =
                    _viewState
                        .value
                        ?.copy(shouldInterceptBackpress = !searchContainerDeviceInfoProvider.isTv() || !value.isBlank())

                // The emitted actions depend on which query-entered implementation is injected
                val actions: List<SearchContainerAction> = queryEnteredInteractor(value)
                for (action in actions) {
                    _action.value = action
                }
            }
        }

    val viewState: MutableLiveData<SearchContainerViewState?>
        get() = _viewState

    val action: SingleLiveEvent<SearchContainerAction>
        get() = _action

    fun onBackPressed() {
        // The emitted actions depend on which back-press implementation is injected
        val actions: List<SearchContainerAction> = backPressInteractor(currentQuery)
        // Actions are emitted one at a time, in the order the interactor returned them.
        for (action in actions) {
            _action.value = action
        }
    }

    fun onScreenShown(query: String?) {
        // A null query keeps the previous one; the analytics event is sent either way.
        if (query != null) {
            currentQuery = query
        }

        val tracker: FirebaseAnalyticsEventTracker = analyticsTracker.tracker
        val analyticsEventFactory = tracker.analyticsEventFactory
        val map = newLinkedMapFor(analyticsEventFactory)
        map["screen_name"] = "search"
        sendAnalyticsEvent("screenview", map, tracker)
    }

    /** The search bar's text: the query the results follow. */
    fun onSearchSubmit(query: String) {
        // Goes through the setter, so submitting the current query again emits nothing.
        currentQuery = query
    }

    fun onSearchBarFocusReceived(view: View) {
        for (action in searchBarFocusChangedInteractor(view)) {
            _action.value = action
        }
    }

    fun onKeyboardEnterPressed(context: Context) {
        // The submit interactor receives only the context, not currentQuery.
        for (action in searchSubmitInteractor(context)) {
            _action.value = action
        }
    }

    fun showLoading(show: Boolean) {
        // Only the loading flag changes.
        _viewState.value = _viewState.value?.copy(isLoadingIndicatorVisible = show)
    }
}
