package be.pellatix.vtmgo.features.devsettings;

import be.pellatix.lfvp.common.ServerEnvRepo;

import com.snowplowanalytics.core.Controller;

/**
 * Keeps the repo both in the Controller base and in its own field.
 */
public final class VtmGoDevEnvSwitcher extends Controller {
    public final ServerEnvRepo serverEnvRepo;

    public VtmGoDevEnvSwitcher(ServerEnvRepo serverEnvRepo) {
        super(serverEnvRepo);
        this.serverEnvRepo = serverEnvRepo;
    }
}
