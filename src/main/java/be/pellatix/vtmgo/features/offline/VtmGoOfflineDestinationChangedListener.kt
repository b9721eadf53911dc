package be.pellatix.vtmgo.features.offline

import be.pellatix.lfvp.offline.api.OfflineDestinationChangedListener
import coil3.memory.RealStrongMemoryCache

// Forwards every destination change to the given handler
fun vtmGoOfflineDestinationChangedListener(
    cache: RealStrongMemoryCache,
): OfflineDestinationChangedListener = OfflineDestinationChangedListener(cache::onDestinationChanged)
