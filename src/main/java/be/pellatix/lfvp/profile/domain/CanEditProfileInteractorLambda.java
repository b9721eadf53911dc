/*
 * Keeps the app mode manager passed at construction in a public final field, so callers can read
 * it later.
 */
package be.pellatix.lfvp.profile.domain;

import be.pellatix.lfvp.common.auth.DefaultAppModeManager;

public final class CanEditProfileInteractorLambda {
    public final DefaultAppModeManager manager;

    public CanEditProfileInteractorLambda(DefaultAppModeManager manager) {
        this.manager = manager;
    }
}
