/*
 * Holds only a singleton instance and defines no resource IDs itself.
 */
package be.pellatix.vtmgo.features.videoplayer;

public final class VtmGoVideoPlayerViewResourceProvider {
    public static final VtmGoVideoPlayerViewResourceProvider INSTANCE = new VtmGoVideoPlayerViewResourceProvider();
}
