package be.pellatix.vtmgo.di

import androidx.fragment.app.FragmentFactory
import be.pellatix.lfvp.offline.di.OfflineFeatureFragmentFactory
import be.pellatix.vtmgo.VtmGoDependencyGraph
import be.pellatix.vtmgo.components.navigation.VtmGoOfflineNavGraphProvider
import be.pellatix.vtmgo.features.offline.VtmGoOfflineDestinationChangedListener

/**
 * The offline screen (start route "offline"): the downloads graph without network.
 */
internal fun VtmGoDependencyGraph.offlineFragmentFactory(): FragmentFactory =
    OfflineFeatureFragmentFactory(VtmGoOfflineNavGraphProvider(moshi), VtmGoOfflineDestinationChangedListener())
