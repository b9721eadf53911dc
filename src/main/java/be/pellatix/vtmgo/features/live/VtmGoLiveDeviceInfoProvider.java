package be.pellatix.vtmgo.features.live;

import be.pellatix.lfvp.common.DeviceInfoProvider;

/**
 * Holds the given provider in a final field, set once; a device that is neither a TV nor a tablet
 * is a phone.
 */
public final class VtmGoLiveDeviceInfoProvider {
    public final DeviceInfoProvider deviceInfoProvider;

    public VtmGoLiveDeviceInfoProvider(DeviceInfoProvider deviceInfoProvider) {
        this.deviceInfoProvider = deviceInfoProvider;
    }

    public boolean isTv() {
        return deviceInfoProvider.isTv();
    }

    public boolean isTablet() {
        return deviceInfoProvider.isTablet();
    }

    public boolean isPhone() {
        return !isTv() && !isTablet();
    }
}
