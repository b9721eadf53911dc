/*
 * Registers the rent-or-buy fragment under a route with one path segment. That segment holds a
 * TvodUpsellFragment.Arg, and navigateToTvodUpsell writes it there with Moshi's Arg adapter and
 * encodeUrlSafe.
 */
package be.pellatix.vtmgo.components.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.details.presentation.TvodUpsellFragment
import be.pellatix.lfvp.navigation.JsonSerializedParcelableType
import com.squareup.moshi.Moshi

/**
 * The rent-or-buy page of one title; its argument travels as JSON in the route.
 */
fun NavGraphBuilder.addTvodUpsellRoute(moshi: Moshi) {
    // The placeholder in braces must match the argument name below exactly, or the segment never
    // reaches the argument type.
    fragment<TvodUpsellFragment>("tvod_upsell/{be.pellatix.lfvp.details.presentation.TvodUpsellFragment_ARG}") {
        argument("be.pellatix.lfvp.details.presentation.TvodUpsellFragment_ARG") {
            // This type reads back what navigateToTvodUpsell writes, so both sides must use the
            // same Arg class.
            type = JsonSerializedParcelableType(
                moshi,
                NavType.ParcelableType(TvodUpsellFragment.Arg::class.java),
                TvodUpsellFragment.Arg::class.java
            )
        }
    }
}
