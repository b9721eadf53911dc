/*
 * Holds the app-wide navigator it was given in a final field, set once at construction, and adds
 * no behaviour of its own.
 */
package be.pellatix.vtmgo.features.landingpage;

import be.pellatix.vtmgo.components.navigation.VtmGoNavigator;

public final class VtmGoLandingPageNavigator {
    public final VtmGoNavigator navigator;

    public VtmGoLandingPageNavigator(VtmGoNavigator service) {
        this.navigator = service;
    }
}
