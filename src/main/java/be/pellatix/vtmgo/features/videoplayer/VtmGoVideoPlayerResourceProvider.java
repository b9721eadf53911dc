/*
 * Supplies the video player's resource IDs for the recommendations, more-info and watch-in labels
 * by implementing VideoPlayerResourceProvider. Each getter returns a static field set once in the
 * static initializer, so every call yields the same ID.
 */
package be.pellatix.vtmgo.features.videoplayer;

import be.pellatix.lfvp.videoplayer.api.VideoPlayerResourceProvider;
import be.pellatix.vtmgo.R;

public final class VtmGoVideoPlayerResourceProvider implements VideoPlayerResourceProvider {
    public static final VtmGoVideoPlayerResourceProvider INSTANCE = new VtmGoVideoPlayerResourceProvider();
    public static final int recoInPlayerLabel;
    public static final int moreInfoLabel;
    public static final int watchInLabel;

    static {
        // These IDs come from the app module's R, not from the copy module's R used by the other
        // providers.
        int recommendationsResId = R.string.recommendations_something_for_you;
        recoInPlayerLabel = recommendationsResId;
        moreInfoLabel = R.string.more_info;
        watchInLabel = R.string.watch_in;
    }

    @Override
    public int getRecoInPlayerLabel() {
        return recoInPlayerLabel;
    }

    @Override
    public int getMoreInfoLabel() {
        return moreInfoLabel;
    }

    @Override
    public int getWatchInLabel() {
        return watchInLabel;
    }
}
