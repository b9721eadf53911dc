/*
 * Supplies fragments to the fragment manager, creating SearchFragment with constructor arguments
 * that default reflection could not provide. The dependencies held by the factory are bundled into
 * a SearchContext. Every other class name falls back to the base FragmentFactory behaviour.
 */
package be.pellatix.lfvp.search.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.features.live.DefaultLiveCallbacks
import be.pellatix.lfvp.search.api.SearchApi
import be.pellatix.lfvp.search.api.SearchContext
import be.pellatix.lfvp.search.api.SearchNavigator
import be.pellatix.lfvp.search.presentation.SearchFragment
import be.pellatix.lfvp.userdata.repository.UserDataDataSource

import retrofit2.Retrofit
import retrofit2.create

class SearchFeatureFragmentFactory(
    val retrofit: Retrofit,
    val platformProvider: PlatformConfig,
    val analyticsTracker: DefaultLiveCallbacks,
    val userDataRepository: UserDataDataSource,
    val navigator: SearchNavigator
) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // Rebuilt on every call, with a new SearchApi created by Retrofit, even when className is
        // not SearchFragment.
        val searchComponent = SearchContext(
            searchApi = retrofit.create<SearchApi>(),
            platformConfig = platformProvider,
            analyticsTracker = analyticsTracker,
            userDataRepository = userDataRepository,
        )
        // className is compared with the fully qualified JVM class name, and any other fragment is
        // created by the base class.
        return when (className) {
            SearchFragment::class.java.name -> SearchFragment(
                searchComponent,
                navigator
            )
            else -> super.instantiate(classLoader, className)
        }
    }
}
