package be.pellatix.vtmgo.features.live;

import androidx.compose.ui.text.font.AndroidFontLoader;

/**
 * Holds the given loader in a final field, set once.
 */
public final class VtmGoLiveDeviceInfoProvider {
    public final AndroidFontLoader deviceInfoProvider;

    public VtmGoLiveDeviceInfoProvider(AndroidFontLoader androidFontLoader) {
        this.deviceInfoProvider = androidFontLoader;
    }
}
