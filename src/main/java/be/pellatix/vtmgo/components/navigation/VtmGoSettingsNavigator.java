package be.pellatix.vtmgo.components.navigation;

import androidx.navigation.NavController;

/**
 * Holds the app's navigator, fixed at construction. Both constructors leave the object in the
 * same state.
 */
public final class VtmGoSettingsNavigator {
    public final VtmGoNavigator vtmGoNavigator;

    public VtmGoSettingsNavigator(VtmGoNavigator vtmGoNavigator) {
        this.vtmGoNavigator = vtmGoNavigator;
    }

    public VtmGoSettingsNavigator(VtmGoNavigator vtmGoNavigator, Object parserLambda, VtmGoInternalDeeplinkHelper deeplinkHelper) {
        this.vtmGoNavigator = vtmGoNavigator;
    }

    /**
     * Opens the dialog that sends the user to the system notification settings (SettingsRoutes).
     */
    public void navigateToNotificationSettingsRedirection(NavController navController) {
        navController.navigate("settings_notification_settings_redirection");
    }
}
