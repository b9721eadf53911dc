/*
 * Holds the collaborators that the present$2 coroutine body reads: snackbarPresenter is passed to
 * EdgeEffectCompat.show, and snackbarFunctionalTrackingFactory supplies the analytics event
 * tracker for the overlay props.
 */
package be.pellatix.lfvp.features.details;

import be.pellatix.lfvp.common.SnackbarFunctionalTracking;
import be.pellatix.vtmgo.features.landingpage.VtmGoLandingPageNavigator;

import net.openid.appauth.internal.Logger;

public final class DetailOverlayPresenter {
    public final VtmGoLandingPageNavigator navigator;
    /**
     * Whatever its declared type, this is the object passed as the snackbar presenter when an
     * overlay is shown.
     */
    public final Logger snackbarPresenter;
    public final SnackbarFunctionalTracking.Factory snackbarFunctionalTrackingFactory;

    public DetailOverlayPresenter(VtmGoLandingPageNavigator navigator, Logger snackbarPresenter,
            SnackbarFunctionalTracking.Factory snackbarFunctionalTrackingFactory) {
        this.navigator = navigator;
        this.snackbarPresenter = snackbarPresenter;
        this.snackbarFunctionalTrackingFactory = snackbarFunctionalTrackingFactory;
    }
}
