package be.pellatix.vtmgo.components.navigation;

import androidx.navigation.NavController;

import be.pellatix.lfvp.common.di.Navigator;

/**
 * Holds one Navigator, fixed at construction. Both constructors leave the object in the
 * same state.
 */
public final class VtmGoSettingsNavigator {
    public final Navigator vtmGoNavigator;

    public VtmGoSettingsNavigator(Navigator vtmGoNavigator) {
        this.vtmGoNavigator = vtmGoNavigator;
    }

    public VtmGoSettingsNavigator(Navigator vtmGoNavigator, Object parserLambda, VtmGoInternalDeeplinkHelper deeplinkHelper) {
        this.vtmGoNavigator = vtmGoNavigator;
    }

    /**
     * Opens the dialog that sends the user to the system notification settings (SettingsRoutes).
     */
    public void navigateToNotificationSettingsRedirection(NavController navController) {
        navController.navigate("settings_notification_settings_redirection");
    }
}
