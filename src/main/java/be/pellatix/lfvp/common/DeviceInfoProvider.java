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

    public boolean isTv() {
        return context.getResources().getBoolean(R.bool.is_tv);
    }
}
