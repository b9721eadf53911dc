/*
 * Registers the upsell screen as a full fragment and as a dialog, both with the same argument
 * names and types.
 */
package be.pellatix.vtmgo.components.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.dialog
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.navigation.JsonSerializedParcelableType
import be.pellatix.lfvp.upsell.presentation.UpsellDialogFragment
import be.pellatix.lfvp.upsell.presentation.UpsellFragment
import be.pellatix.lfvp.upsell.presentation.UpsellViewState
import com.squareup.moshi.Moshi

/**
 * The upsell screen and its dialog.
 */
fun NavGraphBuilder.addUpsellRoutes(moshi: Moshi) {
    // Both arguments are path segments, so a navigation must supply the JSON-encoded view state
    // and then the screen name, in that order.
    fragment<UpsellFragment>(
        route = "upsell" + "/{upsellViewStateFragmentArgs}/{upsellScreenNameFragmentArgs}"
    ) {
        argument("upsellViewStateFragmentArgs") {
            // The view state is read from JSON in the route through Moshi and handed to the
            // fragment as a parcelable.
            type = JsonSerializedParcelableType(
                moshi,
                NavType.ParcelableType(UpsellViewState::class.java),
                UpsellViewState::class.java
            )
        }
        argument("upsellScreenNameFragmentArgs") {
            type = NavType.StringType
        }
    }
    // Keep these arguments in step with the fragment route above, since callers build both routes
    // the same way.
    dialog<UpsellDialogFragment>(
        route = "upsell_dialog" + "/{upsellViewStateFragmentArgs}/{upsellScreenNameFragmentArgs}"
    ) {
        argument("upsellViewStateFragmentArgs") {
            type = JsonSerializedParcelableType(
                moshi,
                NavType.ParcelableType(UpsellViewState::class.java),
                UpsellViewState::class.java
            )
        }
        argument("upsellScreenNameFragmentArgs") {
            type = NavType.StringType
        }
    }
}
