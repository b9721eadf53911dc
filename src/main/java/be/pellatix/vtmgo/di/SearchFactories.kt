/*
 * Builds the search feature's fragments and the navigation graph they live in.
 * searchFragmentFactory creates one analytics callbacks object, one user-data source and one
 * search navigator, and shares them between the search and explore feature factories. It then
 * picks a factory by class name: the container is built here with its inner graph, the results
 * fragment comes from the search factory, and any other class comes from the explore factory.
 * searchGraphProvider gives the container a graph that starts at the explore page and puts the
 * results fragment on a route with an optional query.
 */
package be.pellatix.vtmgo.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.details.presentation.DetailsCallerParameters
import be.pellatix.lfvp.errorhandling.presentation.ErrorDataHandler
import be.pellatix.lfvp.explore.presentation.ExploreFragment
import be.pellatix.lfvp.features.live.DefaultLiveCallbacks
import be.pellatix.lfvp.search.api.SearchNavigator
import be.pellatix.lfvp.search.di.ExploreFeatureFragmentFactory
import be.pellatix.lfvp.search.di.SearchFeatureFragmentFactory
import be.pellatix.lfvp.search.presentation.SearchFragment
import be.pellatix.lfvp.searchcontainer.GraphProvider
import be.pellatix.lfvp.searchcontainer.SearchContainerContext
import be.pellatix.lfvp.searchcontainer.SearchContainerFragment
import be.pellatix.lfvp.userdata.api.UserDataApi
import be.pellatix.lfvp.userdata.repository.UserDataDataSource
import be.pellatix.vtmgo.VtmGoDependencyGraph

/**
 * The search screens' fragment factory: the search container with its inner graph, and the explore
 * page and the search results inside it.
 */
internal fun VtmGoDependencyGraph.searchFragmentFactory(): FragmentFactory {
    // The same callbacks object goes to the container's context and to both feature factories.
    val analyticsTracker = DefaultLiveCallbacks(analyticsEventTracker)
    // One data source over the user-data API, shared by the search and explore factories.
    val userDataDataSource = UserDataDataSource(lfvpApi.create(UserDataApi::class.java), platformConfig)
    val searchNavigator = searchNavigator()
    val searchFragmentFactory = SearchFeatureFragmentFactory(lfvpApi, platformConfig, analyticsTracker, userDataDataSource, searchNavigator)
    val exploreFragmentFactory = ExploreFeatureFragmentFactory(lfvpApi, platformConfig, userDataDataSource, analyticsTracker, searchNavigator)
    return object : FragmentFactory() {
        // The choice is made by fully qualified class name. Every name other than the container's
        // and the results fragment's falls through to the explore factory.
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (className) {
            SearchContainerFragment::class.java.name ->
                SearchContainerFragment(SearchContainerContext(analyticsTracker), searchGraphProvider())
            SearchFragment::class.java.name -> searchFragmentFactory.instantiate(classLoader, className)
            else -> exploreFragmentFactory.instantiate(classLoader, className)
        }
    }
}

/** A search result opens its detail page, a genre its collection page, through the app navigator. */
internal fun VtmGoDependencyGraph.searchNavigator(): SearchNavigator = object : SearchNavigator {
    // Created once, when the navigator object is made; vtmGoNavigator() below is called anew on
    // each navigation.
    override val errorDataHandler: ErrorDataHandler = createErrorDataHandler()

    // Passes null as the third argument of the app navigator's details call.
    override fun navigateToDetails(navController: NavHostController, parameters: DetailsCallerParameters) =
        vtmGoNavigator().navigateToDetails(navController, parameters, null)

    override fun navigateToCollectionPage(navController: NavHostController, collectionId: String) =
        vtmGoNavigator().navigateToCollectionPage(navController, collectionId)
}

/**
 * The query is a query parameter of the route. If ARG_QUERY were "q", the route would read
 * "search?q={q}".
 */
private const val SEARCH_ROUTE =
    "search?${SearchFragment.ARG_QUERY}={${SearchFragment.ARG_QUERY}}"

/** The search container's inner graph: the explore page at the start, the results of a query on top of it. */
internal fun searchGraphProvider(): GraphProvider = GraphProvider { navController ->
    navController.createGraph("explore") {
        fragment<ExploreFragment>("explore")
        fragment<SearchFragment>(SEARCH_ROUTE) {
            // Nullable with a null default, so navigating to "search" with no query parameter
            // still matches this destination and the fragment gets null.
            argument(SearchFragment.ARG_QUERY) {
                type = NavType.StringType
                nullable = true
                defaultValue = null
            }
        }
    }
}
