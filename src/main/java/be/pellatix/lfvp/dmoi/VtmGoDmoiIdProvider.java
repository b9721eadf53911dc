/*
 * Keeps the advertising user-profile SDK wrapper passed at construction in a public final field
 * and adds no behavior of its own.
 */
package be.pellatix.lfvp.dmoi;

import be.pellatix.lfvp.dmoi.wrapper.AdvertisingUserProfileSdkWrapper;

public final class VtmGoDmoiIdProvider {
    public final AdvertisingUserProfileSdkWrapper userProfileSdkWrapper;

    public VtmGoDmoiIdProvider(AdvertisingUserProfileSdkWrapper userProfileSdkWrapper) {
        this.userProfileSdkWrapper = userProfileSdkWrapper;
    }
}
