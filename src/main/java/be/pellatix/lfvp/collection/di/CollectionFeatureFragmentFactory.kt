/*
 * Builds the collection screen's fragments with their dependencies, which FragmentFactory's
 * default reflective path could not supply because CollectionFragment takes a constructor
 * argument. Each instantiate call makes a fresh CollectionApi proxy from the shared Retrofit and
 * bundles it with the held collaborators into a CollectionContext.
 */
package be.pellatix.lfvp.collection.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.collection.network.CollectionApi
import be.pellatix.lfvp.collection.presentation.CollectionFragment
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.common.topgradient.TopGradientDecoratorProvider
import be.pellatix.lfvp.errorhandling.presentation.ErrorDataHandler

import retrofit2.Retrofit

class CollectionFeatureFragmentFactory(
    private val retrofit: Retrofit,
    private val analyticsTracker: FirebaseAnalyticsEventTracker,
    private val navigator: CollectionNavigator,
    private val platformProvider: PlatformConfig,
    private val errorDataHandler: ErrorDataHandler,
    private val topGradientDecoratedProvider: TopGradientDecoratorProvider,
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // This runs before the class name is checked, so even names that end up with super still
        // pay for a new proxy and context.
        val api = retrofit.create(CollectionApi::class.java)
        val viewModelFactory = CollectionContext(
            api,
            analyticsTracker,
            navigator,
            platformProvider,
            errorDataHandler,
            topGradientDecoratedProvider,
        )
        return when (className) {
            // Matching is by fully qualified class name, and any other name falls through to
            // FragmentFactory's default no-argument instantiation.
            CollectionFragment::class.java.name -> CollectionFragment(viewModelFactory)

            else -> super.instantiate(classLoader, className)
        }
    }
}
