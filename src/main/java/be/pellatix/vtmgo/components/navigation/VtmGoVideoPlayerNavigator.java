package be.pellatix.vtmgo.components.navigation;

import androidx.compose.ui.node.UiApplier;

import coil3.memory.MemoryCacheService;

public final class VtmGoVideoPlayerNavigator {
    public final MemoryCacheService navigator;
    public final UiApplier errorDataHandler;
    public final UiApplier vtmGoInternalDeeplinkHelper;

    /**
     * All three fields are final and set once. The two UiApplier parameters share a type, so
     * passing them in swapped order compiles unnoticed.
     */
    public VtmGoVideoPlayerNavigator(MemoryCacheService navigator, UiApplier errorDataHandler, UiApplier vtmGoInternalDeeplinkHelper) {
        this.navigator = navigator;
        this.errorDataHandler = errorDataHandler;
        this.vtmGoInternalDeeplinkHelper = vtmGoInternalDeeplinkHelper;
    }
}
