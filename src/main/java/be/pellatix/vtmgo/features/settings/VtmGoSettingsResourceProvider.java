package be.pellatix.vtmgo.features.settings;

import androidx.media3.common.DeviceInfo$Builder;
import androidx.media3.extractor.Ac4Util$SyncFrameInfo;

import be.pellatix.vtmgo.copy.R$string;

/**
 * Holds resource ids for the settings screen. Every field is assigned once in the static block
 * when the class loads.
 */
public final class VtmGoSettingsResourceProvider {
    public static final VtmGoSettingsResourceProvider INSTANCE = new VtmGoSettingsResourceProvider();
    public static final int generalErrorMessage;
    public static final int toolbarTitle;
    public static final DeviceInfo$Builder notification;
    public static final Ac4Util$SyncFrameInfo downloads;

    static {
        int errorMessageResId = R$string.something_went_wrong_try_again;
        generalErrorMessage = errorMessageResId;
        toolbarTitle = R$string.settings;
        // The notification entry pairs the notifications title with the push notifications label.
        notification = new DeviceInfo$Builder(R$string.notifications, R$string.push_notifications);
        downloads = new Ac4Util$SyncFrameInfo(R$string.downloads, R$string.settings_wifi_downloads_activate, R$string.settings_wifi_downloads_description);
    }
}
