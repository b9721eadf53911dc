/*
 * Registers the functional pop-up as a dialog destination with two required path arguments, the
 * pop-up and its tracking data, each decoded from JSON through moshi.
 */
package be.pellatix.vtmgo.components.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.dialog
import be.pellatix.lfvp.functional.popup.FunctionalPopUpDialogFragment
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUp
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUpTrackingMetaData
import be.pellatix.lfvp.navigation.JsonSerializedParcelableType
import com.squareup.moshi.Moshi

/**
 * The functional pop-up; the pop-up and its tracking data travel as JSON in the route.
 */
fun NavGraphBuilder.addFunctionalPopUpDialogRoute(moshi: Moshi) {
    // The two segments are positional, with the pop-up first and the tracking data second. A route
    // missing either one matches nothing.
    dialog<FunctionalPopUpDialogFragment>(
        "functional_pop_up/{be.pellatix.lfvp.functional.popup.FunctionalPopUpDialogFragment.FUNCTIONAL_POPUP_ARG}/{be.pellatix.lfvp.functional.popup.FunctionalPopUpDialogFragment.TRACKING_META_POPUP_ARG}"
    ) {
        // Each JSON value sits in its own path segment, so an unencoded '/' inside it would split
        // the route and break the match.
        argument("be.pellatix.lfvp.functional.popup.FunctionalPopUpDialogFragment.FUNCTIONAL_POPUP_ARG") {
            type = JsonSerializedParcelableType(
                moshi,
                NavType.ParcelableType(FunctionalPopUp::class.java),
                FunctionalPopUp::class.java
            )
        }
        // Tracking data has its own type here, separate from the tracking model of the marketing
        // pop-up.
        argument("be.pellatix.lfvp.functional.popup.FunctionalPopUpDialogFragment.TRACKING_META_POPUP_ARG") {
            type = JsonSerializedParcelableType(
                moshi,
                NavType.ParcelableType(FunctionalPopUpTrackingMetaData::class.java),
                FunctionalPopUpTrackingMetaData::class.java
            )
        }
    }
}
