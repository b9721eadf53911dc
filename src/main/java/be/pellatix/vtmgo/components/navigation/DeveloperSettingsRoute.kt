/*
 * Registers the developer settings screen as a fragment destination with no arguments.
 */
package be.pellatix.vtmgo.components.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.devsettings.DeveloperSettingsFragment

/**
 * The developer settings (server environment).
 */
fun NavGraphBuilder.addDeveloperSettingsRoute() {
    // This route must stay equal to the string DefaultVtmGoNavigator navigates to.
    fragment<DeveloperSettingsFragment>(
        route = "developer_settings"
    )
}
