package be.pellatix.vtmgo.components.navigation;

import androidx.compose.ui.node.UiApplier;


public final class VtmGoVideoPlayerNavigator {
    public final VtmGoNavigator navigator;
    public final UiApplier errorDataHandler;
    public final UiApplier vtmGoInternalDeeplinkHelper;

    /**
     * All three fields are final and set once. The two UiApplier parameters share a type, so
     * passing them in swapped order compiles unnoticed.
     */
    public VtmGoVideoPlayerNavigator(VtmGoNavigator navigator, UiApplier errorDataHandler, UiApplier vtmGoInternalDeeplinkHelper) {
        this.navigator = navigator;
        this.errorDataHandler = errorDataHandler;
        this.vtmGoInternalDeeplinkHelper = vtmGoInternalDeeplinkHelper;
    }
}
