/*
 * Implements PopcornVersionProvider with a constant: providePopcornVersion returns the same
 * literal on every call, whatever the object's state. The constructor keeps the given MaestroImpl
 * in a public field.
 */
package be.pellatix.lfvp.features.profile;

import be.pellatix.lfvp.maestro.MaestroImpl;
import be.pellatix.lfvp.profile.api.PopcornVersionProvider;

/**
 * Provides the version of Popcorn used by Maestro.
 */
public final class MaestroPopcornVersionProvider implements PopcornVersionProvider {

    public final MaestroImpl maestro;

    public MaestroPopcornVersionProvider(MaestroImpl maestro,
            PopcornVersionProviderKt$sam$be_pellatix_lfvp_profile_api_PopcornVersionProvider$0 unused) {
        this.maestro = maestro;
    }

    @Override
    public final String providePopcornVersion() {
        return "1.29.2";
    }
}
