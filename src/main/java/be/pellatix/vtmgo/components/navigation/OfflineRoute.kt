package be.pellatix.vtmgo.components.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.offline.OfflineFragment

/**
 * The offline screen, the destination of the offline graph.
 */
fun NavGraphBuilder.addOfflineRoute() {
    fragment<OfflineFragment>(
        route = "offline"
    )
}
