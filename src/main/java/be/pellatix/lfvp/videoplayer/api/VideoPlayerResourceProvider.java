package be.pellatix.lfvp.videoplayer.api;

/**
 * The string resources of the player's recommendation overlay.
 */
public interface VideoPlayerResourceProvider {
    int getRecoInPlayerLabel();

    int getMoreInfoLabel();

    int getWatchInLabel();
}
