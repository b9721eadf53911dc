/*
 * Runs the app's startup actions once the Popcorn library reports that it is initialized. It works
 * out the device form factor from resources, builds the list of callbacks in a fixed order, then
 * hands the same Popcorn instance to each callback in that order.
 */
package be.pellatix.vtmgo

import android.os.Trace
import be.pellatix.lfvp.analytics.data.CimPopcornInitCallback
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.presentation.startupaction.ApplyDownloadSettingsAction
import be.pellatix.lfvp.common.presentation.startupaction.PopcornAnalyticsStartupAction
import be.pellatix.lfvp.common.presentation.startupaction.PopcornCastStartupAction
import be.pellatix.lfvp.common.presentation.startupaction.PopcornDownloadInitalisation
import be.pellatix.lfvp.common.presentation.startupaction.PopcornInitCallback
import be.pellatix.lfvp.libs.common.R
import be.pellatix.vtmgo.di.sharedPrefManager
import net.pellatix.popcorn.Popcorn

class VtmGoPopcornInitializer(
    private val graph: VtmGoDependencyGraph
) : PopcornInitCallback {

    override fun onPopcornInitialized(popcorn: Popcorn) {
        val resources = graph.app.resources
        // The is_tv resource is checked first, so a TV is never classed by width. Otherwise a
        // smallest width of 720dp gives TABLET_SW600 and 360dp gives PHONE.
        val formFactor = when {
            resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
            resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
            else -> FormFactorType.PHONE
        }
        val callbacks = buildList<PopcornInitCallback> {
            // Download and cast startup actions are not used on TV
            if (formFactor != FormFactorType.TV) {
                // This passes a function reference, so this action creates its download manager
                // itself. The next action instead calls the factory at once, while the list is
                // being built.
                add(
                    PopcornDownloadInitalisation(
                        graph.downloadFeatureModuleFactory::createLfvpDownloadManager,
                    ),
                )
                add(
                    ApplyDownloadSettingsAction(
                        graph.downloadFeatureModuleFactory.createLfvpDownloadManager(),
                        graph.sharedPrefs,
                    ),
                )
                add(
                    PopcornCastStartupAction(
                        graph.castSender,
                    ),
                )
            }

            add(
                CimPopcornInitCallback(graph.app),
            )

            add(
                PopcornAnalyticsStartupAction(
                    graph.app,
                    graph.analyticsEventTracker,
                ),
            )

            // This cast action, built from sharedPrefManager, is added for every form factor, TV
            // included.
            add(
                PopcornCastStartupAction(
                    graph.sharedPrefManager,
                ),
            )
        }

        // Each call sits in its own trace section named after the callback. The finally block
        // closes the section even if the callback throws. That exception still propagates, and any
        // later callbacks are skipped.
        callbacks.forEach { callback ->
            Trace.beginSection(callback.toString())
            try {
                callback.onPopcornInitialized(popcorn)
            } finally {
                Trace.endSection()
            }
        }
    }
}
