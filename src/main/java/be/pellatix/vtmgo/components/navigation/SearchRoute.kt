/*
 * Registers search with the query as an optional query parameter, so the search screen can open
 * with or without text.
 */
package be.pellatix.vtmgo.components.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.searchcontainer.SearchContainerFragment

/**
 * Search, optionally opened with a query.
 */
fun NavGraphBuilder.addSearchRoute() {
    fragment<SearchContainerFragment>(
        "search?be.pellatix.lfvp.search.presentation.SearchFragment_ARG_QUERY={be.pellatix.lfvp.search.presentation.SearchFragment_ARG_QUERY}"
    ) {
        argument("be.pellatix.lfvp.search.presentation.SearchFragment_ARG_QUERY") {
            type = NavType.StringType
            // Because the argument is nullable and defaults to null, navigateToSearch may pass a
            // null query, and the fragment then gets null.
            nullable = true
            defaultValue = null
        }
    }
}
