package be.pellatix.lfvp.settings.domain

/**
 * One-off actions of the settings screen.
 */
sealed class SettingsAction {
    data object ShowErrorMessage : SettingsAction()

    data object RedirectToAndroidNotificationSettings : SettingsAction()
}
