package be.pellatix.lfvp.videoplayer.api;

/**
 * Declares no methods, so implementing it adds only the type itself.
 */
public interface VideoPlayerResourceProvider {
}
