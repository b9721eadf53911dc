/*
 * Wraps one OfflineManagerKt$$ExternalSyntheticLambda0 instance in a public final field; the class
 * declares no methods, so it only carries that reference.
 */
package be.pellatix.lfvp.dmoi.wrapper;

import be.pellatix.lfvp.features.offline.OfflineManagerKt$$ExternalSyntheticLambda0;

public final class AdvertisingUserProfileSdkConfigFactoryKt$$ExternalSyntheticLambda0 {
    public final OfflineManagerKt$$ExternalSyntheticLambda0 lambda;

    public AdvertisingUserProfileSdkConfigFactoryKt$$ExternalSyntheticLambda0(OfflineManagerKt$$ExternalSyntheticLambda0 lambda) {
        this.lambda = lambda;
    }
}
