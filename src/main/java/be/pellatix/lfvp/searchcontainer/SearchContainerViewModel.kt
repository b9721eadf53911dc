package be.pellatix.lfvp.searchcontainer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.room.util.`CursorUtil$$ExternalSyntheticOutline0`
import androidx.room.util.`TableInfo$Index$$ExternalSyntheticOutline0`
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.common.domain.util.SingleLiveEvent
import be.pellatix.lfvp.details.network.mapper.SearchInteractor
import be.pellatix.lfvp.features.live.DefaultLiveCallbacks
import be.pellatix.lfvp.profile.domain.SearchSubmitInteractor
import be.pellatix.lfvp.searchcontainer.domain.SearchContainerAction
import be.pellatix.lfvp.searchcontainer.domain.SearchContainerAction.ClearSearchBarFocus
import be.pellatix.lfvp.searchcontainer.domain.SearchContainerAction.ClearSearchQuery
import be.pellatix.lfvp.searchcontainer.domain.SearchContainerAction.GoBack
import be.pellatix.lfvp.searchcontainer.domain.SearchContainerAction.HideKeyboard
import be.pellatix.lfvp.searchcontainer.domain.SearchContainerAction.NavigateToSearch
import be.pellatix.lfvp.searchcontainer.domain.SearchContainerViewState
import coil3.ComponentRegistry
import com.google.android.play.core.appupdate.zzi

internal class SearchContainerViewModel(
    private val analyticsTracker: DefaultLiveCallbacks,
    private val searchContainerDeviceInfoProvider: zzi,
    private val queryEnteredInteractor: SearchInteractor,
    private val searchBarFocusChangedInteractor: SearchInteractor,
    private val backPressInteractor: SearchInteractor,
    private val searchSubmitInteractor: SearchSubmitInteractor
) : ViewModel() {
    private val _viewState: MutableLiveData<SearchContainerViewState?> by lazy {
        MutableLiveData<SearchContainerViewState?>(SearchContainerViewState())
    }
    private val _action = SingleLiveEvent<SearchContainerAction>()

    internal var currentQuery: String = ""
        set(value) {
            // Only a changed query updates state and emits actions, so assigning the same text
            // again sends nothing.
            if (field != value) {
                field = value

                // The flag is false only when the provider reports a TV and the query is blank.
                _viewState.value =
                    _viewState
                        .value
                        ?.copy(shouldInterceptBackpress = !searchContainerDeviceInfoProvider.isTv() || !value.isBlank())

                // The emitted actions depend on which query-entered implementation is injected
                val actions: List<SearchContainerAction> = when (queryEnteredInteractor.`$r8$classId`) {
                    // A blank query, including whitespace only, emits GoBack instead of a search.
                    25 -> if (!value.isBlank()) listOf(NavigateToSearch(value)) else listOf(GoBack)
                    else -> listOf(NavigateToSearch(value))
                }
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
        val actions: List<SearchContainerAction> = when (backPressInteractor.`$r8$classId`) {
            // isNotEmpty counts a whitespace-only query as present. The first press clears the
            // query, and a later press with an empty query leaves.
            23 -> if (currentQuery.isNotEmpty()) {
                listOf(ClearSearchQuery)
            } else {
                listOf(HideKeyboard, ClearSearchBarFocus, GoBack)
            }
            else -> if (currentQuery.isNotEmpty()) listOf(ClearSearchQuery) else emptyList<SearchContainerAction>()
        }
        // Observers receive the actions one by one in list order. This must run on the main
        // thread.
        for (action in actions) {
            _action.value = action
        }
    }

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun onScreenShown(query: String?) {
        // A null query keeps the current one, but the screen view is still tracked on every call.
        if (query != null) {
            currentQuery = query
        }

        val tracker: FirebaseAnalyticsEventTracker = analyticsTracker.tracker
        val analyticsEventFactory = tracker.analyticsEventFactory
        val map = `CursorUtil$$ExternalSyntheticOutline0`.m(analyticsEventFactory)
        // Default extras overwrite any matching keys already in the map.
        map.putAll((analyticsEventFactory.backing as ComponentRegistry.Builder).provideDefaultExtras().toMap())
        // Set last so this screen name always wins.
        map["screen_name"] = "search"
        `TableInfo$Index$$ExternalSyntheticOutline0`.m("screenview", map, tracker)
    }

    fun showLoading(show: Boolean) {
        // A null state is left as null.
        _viewState.value = _viewState.value?.copy(isLoadingIndicatorVisible = show)
    }
}
