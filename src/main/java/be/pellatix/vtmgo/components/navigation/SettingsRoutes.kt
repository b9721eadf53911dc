/*
 * Adds two destinations, settings as a fragment and the notification-settings redirection as a
 * dialog, so the redirection shows over the current screen instead of replacing it.
 */
package be.pellatix.vtmgo.components.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.dialog
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.settings.NotificationSettingsRedirectionFragment
import be.pellatix.lfvp.settings.SettingsFragment

/**
 * The settings and the redirection to the system notification settings.
 */
fun NavGraphBuilder.addSettingsRoutes() {
    fragment<SettingsFragment>(
        route = "settings"
    )
    dialog<NotificationSettingsRedirectionFragment>(
        route = "settings_notification_settings_redirection"
    )
}
