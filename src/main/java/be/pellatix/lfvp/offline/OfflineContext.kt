/*
 * Bundles the two dependencies that the offline screen receives through its constructor.
 */
package be.pellatix.lfvp.offline

import be.pellatix.lfvp.offline.api.OfflineNavGraphProvider
import be.pellatix.lfvp.offline.api.OfflineDestinationChangedListener

class OfflineContext(
    val navGraphProvider: OfflineNavGraphProvider,
    val offlineDestinationChangedListener: OfflineDestinationChangedListener,
)
