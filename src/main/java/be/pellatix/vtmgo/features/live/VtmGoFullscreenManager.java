package be.pellatix.vtmgo.features.live;

/**
 * Holds the OrientationHelper it was given in a final field, set once.
 */
public final class VtmGoFullscreenManager {
    public final OrientationHelper orientationHelper;

    public VtmGoFullscreenManager(OrientationHelper orientationHelper) {
        this.orientationHelper = orientationHelper;
    }
}
