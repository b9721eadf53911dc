/*
 * Registers SwimlaneDetailFragment with one path segment. The same SWIMLANE_DETAIL_ARG_KEY
 * constant names both the placeholder and the argument, so the two stay in step.
 */
package be.pellatix.vtmgo.components.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.navigation.JsonSerializedParcelableType
import be.pellatix.lfvp.storefront.SwimlaneDetailFragment
import com.squareup.moshi.Moshi

/**
 * The detail page of a storefront row; its parameters travel as JSON in the route.
 */
fun NavGraphBuilder.addSwimlaneRoute(moshi: Moshi) {
    fragment<SwimlaneDetailFragment>("swimlane_detail/{${SwimlaneDetailFragment.SWIMLANE_DETAIL_ARG_KEY}}") {
        argument(SwimlaneDetailFragment.SWIMLANE_DETAIL_ARG_KEY) {
            // The Parameters object is decoded from the segment with the Moshi passed to
            // addSwimlaneRoute.
            type = JsonSerializedParcelableType(
                moshi,
                NavType.ParcelableType(SwimlaneDetailFragment.Parameters::class.java),
                SwimlaneDetailFragment.Parameters::class.java
            )
        }
    }
}
