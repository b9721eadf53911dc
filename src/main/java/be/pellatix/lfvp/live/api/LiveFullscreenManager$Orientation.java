/*
 * Two fixed orientations, portrait and landscape, that the live fullscreen handling can select.
 */
package be.pellatix.lfvp.live.api;

public enum LiveFullscreenManager$Orientation {
    FIXED_PORTRAIT,
    FIXED_LANDSCAPE
}
