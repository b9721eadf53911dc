/*
 * Registers SubscriptionFragment with one path segment that holds SubscriptionScreenViewData as
 * JSON. navigateToSubscription on the controller is the sender, and MobileVtmGoNavigator calls it
 * with its own Moshi.
 */
package be.pellatix.vtmgo.components.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.navigation.JsonSerializedParcelableType
import be.pellatix.lfvp.subscription.presentation.SubscriptionFragment
import be.pellatix.lfvp.subscription.presentation.SubscriptionScreenViewData
import com.squareup.moshi.Moshi

/**
 * The moshi parameter is used only to build the argument type that reads the segment.
 */
fun NavGraphBuilder.addSubscriptionRoute(moshi: Moshi) {
    // The route placeholder must match the one navigateToSubscription fills. The argument
    // type reads the JSON-serialized SubscriptionScreenViewData back.
    fragment<SubscriptionFragment>(
        "subscription/{subscriptionViewDataFragmentArgs}",
    ) {
        argument("subscriptionViewDataFragmentArgs") {
            type = JsonSerializedParcelableType(
                moshi,
                NavType.ParcelableType(SubscriptionScreenViewData::class.java),
                SubscriptionScreenViewData::class.java
            )
        }
    }
}
