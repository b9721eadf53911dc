package be.pellatix.vtmgo.features.devsettings;

import be.pellatix.lfvp.common.ServerEnvRepo;

/**
 * Switches the server environment the app talks to, kept in the given repo.
 */
public final class VtmGoDevEnvSwitcher {
    public final ServerEnvRepo serverEnvRepo;

    public VtmGoDevEnvSwitcher(ServerEnvRepo serverEnvRepo) {
        this.serverEnvRepo = serverEnvRepo;
    }
}
