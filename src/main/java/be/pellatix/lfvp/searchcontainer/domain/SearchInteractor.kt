package be.pellatix.lfvp.searchcontainer.domain

import android.content.Context
import android.view.View
import be.pellatix.lfvp.libs.common.R
import be.pellatix.lfvp.searchcontainer.domain.SearchContainerAction.ClearSearchBarFocus
import be.pellatix.lfvp.searchcontainer.domain.SearchContainerAction.ClearSearchQuery
import be.pellatix.lfvp.searchcontainer.domain.SearchContainerAction.FocusPagerItem
import be.pellatix.lfvp.searchcontainer.domain.SearchContainerAction.GoBack
import be.pellatix.lfvp.searchcontainer.domain.SearchContainerAction.HideKeyboard
import be.pellatix.lfvp.searchcontainer.domain.SearchContainerAction.NavigateToSearch
import be.pellatix.lfvp.searchcontainer.domain.SearchContainerAction.ShowKeyBoard

/** What the search container does for an event of its search bar: the actions its screen runs, in order. */
fun interface SearchInteractor<T> {
    operator fun invoke(input: T): List<SearchContainerAction>

    companion object {
        /** A new query; on a phone a blank one, including whitespace only, goes back to explore. */
        fun queryEntered(isTv: Boolean) = SearchInteractor<String> { query ->
            if (isTv || !query.isBlank()) listOf(NavigateToSearch(query)) else listOf(GoBack)
        }

        /** The search bar took focus: a TV opens its keyboard, a phone's opens by itself. */
        fun searchBarFocusChanged(isTv: Boolean) = SearchInteractor<View> { view ->
            if (isTv) listOf(ShowKeyBoard(view)) else emptyList()
        }

        /**
         * Back with the current query: a query present is cleared first (isNotEmpty counts a
         * whitespace-only query as present); on a phone a later press with an empty query leaves.
         */
        fun backPressed(isTv: Boolean) = SearchInteractor<String> { currentQuery ->
            when {
                currentQuery.isNotEmpty() -> listOf(ClearSearchQuery)
                isTv -> emptyList()
                else -> listOf(HideKeyboard, ClearSearchBarFocus, GoBack)
            }
        }
    }
}

/** The keyboard's enter key: on a TV the focus moves into the results, a phone just closes its keyboard. */
fun interface SearchSubmitInteractor {
    operator fun invoke(context: Context): List<SearchContainerAction>

    companion object {
        val DEFAULT = SearchSubmitInteractor { context ->
            if (context.resources.getBoolean(R.bool.is_tv)) listOf(FocusPagerItem) else listOf(HideKeyboard)
        }
    }
}
