/*
 * Exposes fixed Android string resource IDs for the settings screen as static constants, all set
 * once in the static initializer: a general error message, the toolbar title, and grouped holders
 * for the notification and downloads sections.
 */
package be.pellatix.vtmgo.features.settings;

import be.pellatix.lfvp.settings.presentation.compose.SettingsComposableResourceProvider;
import be.pellatix.vtmgo.copy.R;

public final class VtmGoSettingsResourceProvider {
    public static final VtmGoSettingsResourceProvider INSTANCE = new VtmGoSettingsResourceProvider();
    public static final int generalErrorMessage;
    public static final int toolbarTitle;
    public static final SettingsComposableResourceProvider.Notification<Integer> notification;
    public static final SettingsComposableResourceProvider.Downloads<Integer> downloads;

    static {
        int errorMessageResId = R.string.something_went_wrong_try_again;
        generalErrorMessage = errorMessageResId;
        toolbarTitle = R.string.settings;
        notification = new SettingsComposableResourceProvider.Notification<>(R.string.notifications, R.string.push_notifications);
        // Arguments are positional: title, Wi-Fi downloads activation label, then its description;
        // swapping them would swap the text each slot shows.
        downloads = new SettingsComposableResourceProvider.Downloads<>(R.string.downloads, R.string.settings_wifi_downloads_activate, R.string.settings_wifi_downloads_description);
    }
}
