package be.pellatix.lfvp.devsettings

import androidx.compose.runtime.Stack
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.work.impl.utils.PreferenceUtils

import arrow.atomic.AtomicBoolean

import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.vtmgo.features.devsettings.VtmGoDevEnvSwitcher

import com.google.android.gms.ads.internal.zzs

/**
 * Does the same for DeveloperSettingsFragment, passing all six dependencies on in this order.
 */
class DeveloperSettingsFragmentFactory(
    private val developerAuthManager: DefaultAuthenticationRepository,
    private val stack: Stack,
    private val devEnvSwitcher: VtmGoDevEnvSwitcher,
    private val preferenceUtils: PreferenceUtils,
    private val appModeManager: DefaultAppModeManager,
    private val atomicFlag: AtomicBoolean,
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when (className) {
            DeveloperSettingsFragment::class.java.name -> DeveloperSettingsFragment(
                zzs(
                    developerAuthManager,
                    stack,
                    devEnvSwitcher,
                    preferenceUtils,
                    appModeManager,
                    atomicFlag,
                ),
            )

            else -> super.instantiate(classLoader, className)
        }
    }
}
