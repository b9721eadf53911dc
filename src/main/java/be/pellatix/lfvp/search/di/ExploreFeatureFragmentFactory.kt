/*
 * A FragmentFactory that builds ExploreFragment with dependencies passed to its constructor, which
 * the default factory cannot do because it only calls a no-argument constructor. Any other class
 * name falls back to the default FragmentFactory.
 */
package be.pellatix.lfvp.search.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.explore.api.ExploreApi
import be.pellatix.lfvp.explore.api.ExploreContext
import be.pellatix.lfvp.explore.presentation.ExploreFragment
import be.pellatix.lfvp.features.live.DefaultLiveCallbacks
import be.pellatix.lfvp.search.api.SearchNavigator
import be.pellatix.lfvp.userdata.repository.UserDataDataSource

import retrofit2.Retrofit
import retrofit2.create

/**
 * Follows the same pattern for ExploreFragment.
 */
class ExploreFeatureFragmentFactory(
    val retrofit: Retrofit,
    val platformProvider: PlatformConfig,
    val userDataRepository: UserDataDataSource,
    val analyticsTracker: DefaultLiveCallbacks,
    val navigator: SearchNavigator,
) : FragmentFactory() {
    /**
     * A new ExploreContext, with a new ExploreApi created from retrofit, is built on every call,
     * even for class names that are not ExploreFragment.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // The arguments are positional, so their order has to follow ExploreContext's constructor
        // parameters.
        val component = ExploreContext(
            retrofit.create<ExploreApi>(),
            platformProvider,
            userDataRepository,
            analyticsTracker,
        )
        // The FragmentManager asks for fragments by class name, including when it recreates them,
        // so the match is made on the full name.
        return when (className) {
            ExploreFragment::class.java.name -> ExploreFragment(
                component,
                navigator
            )
            else -> super.instantiate(classLoader, className)
        }
    }
}
