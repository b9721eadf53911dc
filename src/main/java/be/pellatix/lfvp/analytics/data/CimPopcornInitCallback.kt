package be.pellatix.lfvp.analytics.data

import android.content.Context
import be.pellatix.lfvp.common.presentation.startupaction.PopcornInitCallback
import net.pellatix.popcorn.Popcorn
import net.pellatix.popcorn.cim.CIMTracker

/**
 * Measures the played videos for CIM: the player library's analytics get a CIM tracker, which
 * reports each video that carries a CIM configuration.
 */
class CimPopcornInitCallback(
    private val context: Context,
) : PopcornInitCallback {
    override fun onPopcornInitialized(popcorn: Popcorn) {
        popcorn.analytics.addTracker(CIMTracker(context, popcorn.logTree))
    }
}
