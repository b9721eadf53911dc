package be.pellatix.vtmgo.features.live;

import androidx.compose.runtime.Stack;

/**
 * Holds the Stack it was given in a final field, set once.
 */
public final class VtmGoFullscreenManager {
    public final Stack orientationHelper;

    public VtmGoFullscreenManager(Stack orientationHelper) {
        this.orientationHelper = orientationHelper;
    }
}
