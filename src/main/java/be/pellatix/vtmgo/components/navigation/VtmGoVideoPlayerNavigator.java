/*
 * Groups the app navigator, an error data handler and the deeplink helper as public final fields.
 * Code holding this object can reach all three, and the class adds no behaviour of its own.
 */
package be.pellatix.vtmgo.components.navigation;

import be.pellatix.lfvp.errorhandling.presentation.ErrorDataHandler;

public final class VtmGoVideoPlayerNavigator {
    public final VtmGoNavigator navigator;
    public final ErrorDataHandler errorDataHandler;
    public final VtmGoInternalDeeplinkHelper vtmGoInternalDeeplinkHelper;

    /**
     * All three fields are final and set once.
     */
    public VtmGoVideoPlayerNavigator(VtmGoNavigator navigator, ErrorDataHandler errorDataHandler, VtmGoInternalDeeplinkHelper vtmGoInternalDeeplinkHelper) {
        this.navigator = navigator;
        this.errorDataHandler = errorDataHandler;
        this.vtmGoInternalDeeplinkHelper = vtmGoInternalDeeplinkHelper;
    }
}
