/*
 * Lets the fragment manager create DeveloperSettingsFragment, whose only constructor takes a
 * DeveloperSettingsContext, from the three dependencies this factory holds. Any other class name
 * goes to the default FragmentFactory.
 */
package be.pellatix.lfvp.devsettings

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.vtmgo.features.devsettings.VtmGoDevEnvSwitcher

import net.pellatix.popcorn.device.DeviceIdProvider

/**
 * Does the same for DeveloperSettingsFragment, passing its dependencies on in this order.
 */
class DeveloperSettingsFragmentFactory(
    private val developerAuthManager: DefaultAuthenticationRepository,
    private val deviceIdProvider: DeviceIdProvider,
    private val devEnvSwitcher: VtmGoDevEnvSwitcher,
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when (className) {
            // Matching is on the fully qualified class name. Each call builds a new fragment and
            // context around the same dependency objects.
            DeveloperSettingsFragment::class.java.name -> DeveloperSettingsFragment(
                DeveloperSettingsContext(
                    developerAuthManager,
                    deviceIdProvider,
                    devEnvSwitcher,
                ),
            )

            else -> super.instantiate(classLoader, className)
        }
    }
}
