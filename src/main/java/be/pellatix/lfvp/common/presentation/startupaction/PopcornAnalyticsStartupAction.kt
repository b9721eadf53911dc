/*
 * When Popcorn is initialized, sends its log output to the app's Popcorn logger and adds two
 * analytics trackers. One tracker forwards player events to the Firebase event tracker. The other
 * is a Mux tracker built from Popcorn's device manager, HTTP client and log tree.
 */
package be.pellatix.lfvp.common.presentation.startupaction

import android.app.Application

import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.analytics.popcorn.PopcornAnalyticsEventTracker
import be.pellatix.lfvp.common.domain.logging.LfvpPopcornLogger

import net.pellatix.popcorn.Popcorn
import net.pellatix.popcorn.mux.MuxTracker

class PopcornAnalyticsStartupAction(
    private val app: Application,
    private val analyticsEventTracker: FirebaseAnalyticsEventTracker,
) : PopcornInitCallback {
    override fun onPopcornInitialized(popcorn: Popcorn) {
        // Planting first means the log tree given to MuxTracker below already holds this logger.
        popcorn.logTree.plant(LfvpPopcornLogger)
        popcorn.analytics.addTracker(
            PopcornAnalyticsEventTracker(app, analyticsEventTracker),
        )
        popcorn.analytics.addTracker(
            MuxTracker(
                app,
                popcorn.deviceManager,
                popcorn.okHttpClient,
                popcorn.logTree,
            ),
        )
    }
}
