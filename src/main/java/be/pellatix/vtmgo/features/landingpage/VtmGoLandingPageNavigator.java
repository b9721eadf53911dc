package be.pellatix.vtmgo.features.landingpage;

import coil3.memory.MemoryCacheService;

/**
 * Holds the service it was given in a final field, set once.
 */
public final class VtmGoLandingPageNavigator {
    public final MemoryCacheService navigator;

    public VtmGoLandingPageNavigator(MemoryCacheService service) {
        this.navigator = service;
    }
}
