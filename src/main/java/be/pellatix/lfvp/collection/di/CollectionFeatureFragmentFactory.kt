package be.pellatix.lfvp.collection.di

import androidx.compose.runtime.Stack
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.BlockRunner
import androidx.room.TransactionElement
import androidx.work.impl.utils.PreferenceUtils

import arrow.atomic.AtomicBoolean

import be.pellatix.lfvp.collection.network.CollectionApi
import be.pellatix.lfvp.collection.presentation.CollectionFragment
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.devsettings.DeveloperSettingsFragment
import be.pellatix.lfvp.features.live.DefaultLiveCallbacks
import be.pellatix.vtmgo.features.devsettings.VtmGoDevEnvSwitcher

import com.google.android.gms.ads.internal.zzs
import com.google.android.gms.common.zzac

import retrofit2.Retrofit

/**
 * Supplies the constructor argument CollectionFragment needs, which the FragmentManager cannot
 * provide through its default no-argument instantiation.
 */
class CollectionFeatureFragmentFactory(
    private val retrofit: Retrofit,
    private val analyticsTracker: DefaultLiveCallbacks,
    private val navigator: zzac,
    private val platformProvider: PlatformConfig,
    private val teaserComingSoonTransformer: Stack,
    private val topGradientDecoratedProvider: TransactionElement.Key,
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // The API and the view-model factory are rebuilt on every call, even when the class name
        // falls through to super.
        val api = retrofit.create(CollectionApi::class.java)
        val viewModelFactory = BlockRunner(
            api,
            analyticsTracker,
            navigator,
            platformProvider,
            teaserComingSoonTransformer,
            topGradientDecoratedProvider,
        )
        // Matches on fully qualified class names; any other fragment gets the default
        // instantiation.
        return when (className) {
            CollectionFragment::class.java.name -> CollectionFragment(viewModelFactory)

            else -> super.instantiate(classLoader, className)
        }
    }
}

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
