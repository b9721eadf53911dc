/*
 * Builds an OmidAdTracker for a MediaTailor ad only when both an OM configuration and the OMID
 * script text are present. Otherwise it logs why and returns null.
 */
package net.pellatix.popcorn.ads.mediatailor.omid

import android.view.View
import net.pellatix.popcorn.ads.AdsProvider
import net.pellatix.popcorn.ads.mediatailor.MediaTailorAd
import net.pellatix.popcorn.logging.Logger

class DefaultOmidAdTrackerFactory(
    private val logger: Logger
) : OmidAdTrackerFactory {

    override fun createOmidAdTracker(
        omConfig: AdsProvider.OMConfig?,
        omidJsScriptContent: String?,
        ad: MediaTailorAd,
        playerView: View
    ): OmidAdTracker? {
        // omConfig is checked first, so when both inputs are null only the verbose line is logged.
        return if (omConfig == null) {
            logger.v(TAG, "Not creating OmidAdTracker; omConfig is null")
            null
        } else if (omidJsScriptContent == null) {
            // The new exception is only handed to the logger to attach a stack trace. Nothing
            // throws it.
            logger.w(TAG, "Cannot create OmidAdTracker: omidJsScriptContent is null", IllegalArgumentException())
            null
        } else {
            OmidAdTracker(omConfig, omidJsScriptContent, ad, playerView, logger)
        }
    }

    private companion object {
        private const val TAG = "OmidAdTrackerFactory"
    }
}
