/*
 * Registers the landing page fragment under a fixed route with no arguments.
 */
package be.pellatix.vtmgo.components.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import be.pellatix.vtmgo.features.landingpage.VtmGoLandingPageFragment

/**
 * The landing page shown before sign-in.
 */
fun NavGraphBuilder.addLandingPageRoute() {
    fragment<VtmGoLandingPageFragment>(
        route = "landing_page"
    )
}
