/*
 * Checks the search bar rules of SearchInteractor, which are curried: queryEntered(isTv) and
 * backPressed(isTv) each return a function from the query text to the list of actions to take.
 */
package be.pellatix.lfvp.search

import be.pellatix.lfvp.searchcontainer.domain.SearchContainerAction.ClearSearchBarFocus
import be.pellatix.lfvp.searchcontainer.domain.SearchContainerAction.ClearSearchQuery
import be.pellatix.lfvp.searchcontainer.domain.SearchContainerAction.GoBack
import be.pellatix.lfvp.searchcontainer.domain.SearchContainerAction.HideKeyboard
import be.pellatix.lfvp.searchcontainer.domain.SearchContainerAction.NavigateToSearch
import be.pellatix.lfvp.searchcontainer.domain.SearchInteractor
import org.junit.Assert.assertEquals
import org.junit.Test

/** The search bar's rules: an emptied query and back on a phone and on a TV. */
class SearchContainerRulesTest {
    @Test
    fun aBlankQueryGoesBackOnAPhoneAndSearchesOnATv() {
        // On a phone, whitespace counts as blank, so "  " goes back. "news" navigates with the
        // query unchanged.
        assertEquals(listOf(GoBack), SearchInteractor.queryEntered(isTv = false)("  "))
        assertEquals(listOf(NavigateToSearch("news")), SearchInteractor.queryEntered(isTv = false)("news"))
        // On a TV an empty query still navigates, with the empty string as its query.
        assertEquals(listOf(NavigateToSearch("")), SearchInteractor.queryEntered(isTv = true)(""))
    }

    @Test
    fun backClearsAQueryFirstAndThenLeavesOnAPhone() {
        // For back, a query of one space is not empty, so back only clears it. Back with "" then
        // hides the keyboard, clears focus and leaves, in that order.
        assertEquals(listOf(ClearSearchQuery), SearchInteractor.backPressed(isTv = false)(" "))
        assertEquals(listOf(HideKeyboard, ClearSearchBarFocus, GoBack), SearchInteractor.backPressed(isTv = false)(""))
        // On a TV, back on an empty query yields no actions at all.
        assertEquals(emptyList<Any>(), SearchInteractor.backPressed(isTv = true)(""))
    }
}
