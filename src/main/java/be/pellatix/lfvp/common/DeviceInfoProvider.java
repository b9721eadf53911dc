package be.pellatix.lfvp.common;

import android.content.Context;

import be.pellatix.lfvp.libs.common.R;

/**
 * Tells what kind of device the app runs on, from the resources of the given context.
 */
public final class DeviceInfoProvider {
    private final Context context;

    public DeviceInfoProvider(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public boolean isTv() {
        return context.getResources().getBoolean(R.bool.is_tv);
    }

    /** A smallest width of 600 dp or more, on a device that is not a TV. */
    public boolean isTablet() {
        return !isTv() && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
