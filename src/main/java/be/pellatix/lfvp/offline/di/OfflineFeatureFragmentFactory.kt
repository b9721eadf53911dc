/*
 * Lets the fragment system create OfflineFragment with constructor arguments, which the default
 * FragmentFactory cannot do because it needs a no-argument constructor; any other class name goes
 * to the default.
 */
package be.pellatix.lfvp.offline.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import be.pellatix.lfvp.offline.OfflineContext
import be.pellatix.lfvp.offline.OfflineFragment
import be.pellatix.lfvp.offline.api.OfflineDestinationChangedListener
import be.pellatix.lfvp.offline.api.OfflineNavGraphProvider

/**
 * Builds the offline screen, the start route "offline" of the main graph when there is no network.
 */
class OfflineFeatureFragmentFactory(
    private val navGraphProvider: OfflineNavGraphProvider,
    private val offlineDestinationChangedListener: OfflineDestinationChangedListener,
) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // A new OfflineContext is built on every call, even for other classes, while the two
        // dependencies it holds are shared.
        val offlineDependencies = OfflineContext(navGraphProvider, offlineDestinationChangedListener)

        return when (className) {
            OfflineFragment::class.java.name -> OfflineFragment(offlineDependencies)

            else -> super.instantiate(classLoader, className)
        }
    }
}
