/*
 * Registers the marketing pop-up as a dialog destination with two required path arguments, the
 * overlay and its tracking data, each decoded from JSON through moshi.
 */
package be.pellatix.vtmgo.components.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.dialog
import be.pellatix.lfvp.marketingmessages.overlay.MarketingPopUpDialog
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.lfvp.marketingmodels.domain.MarketingTrackingMetaData
import be.pellatix.lfvp.navigation.JsonSerializedParcelableType
import com.squareup.moshi.Moshi

/**
 * The marketing pop-up; the pop-up and its tracking data travel as JSON in the route.
 */
fun NavGraphBuilder.addMarketingPopUpDialogRoute(moshi: Moshi) {
    // The route takes the overlay first and the tracking data second. A route built with them
    // swapped would feed each JSON to the wrong type.
    dialog<MarketingPopUpDialog>(
        "marketing_pop_up/{be.pellatix.lfvp.marketingmessages.overlay.MarketingPopUpDialog.MARKETING_OVERLAY_POP_UP}/{be.pellatix.lfvp.marketingmessages.overlay.MarketingPopUpDialog.MARKETING_TRACKING_META_DATA}"
    ) {
        // Only the PopUp subtype of MarketingOverlay is accepted, which matches the type
        // DefaultVtmGoNavigator.navigateToMarketingPopUp takes.
        argument("be.pellatix.lfvp.marketingmessages.overlay.MarketingPopUpDialog.MARKETING_OVERLAY_POP_UP") {
            type = JsonSerializedParcelableType(
                moshi,
                NavType.ParcelableType(MarketingOverlay.PopUp::class.java),
                MarketingOverlay.PopUp::class.java
            )
        }
        // An unencoded '/' in either JSON value would add a segment, and the route would no longer
        // match.
        argument("be.pellatix.lfvp.marketingmessages.overlay.MarketingPopUpDialog.MARKETING_TRACKING_META_DATA") {
            type = JsonSerializedParcelableType(
                moshi,
                NavType.ParcelableType(MarketingTrackingMetaData::class.java),
                MarketingTrackingMetaData::class.java
            )
        }
    }
}
