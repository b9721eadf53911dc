/*
 * Immutable set of five flags for which player buttons are shown: fullscreen, playback controls,
 * close, cast and mute. Instances compare by value across all five flags. The three-argument
 * constructor builds one from a bit mask and two fallback values.
 */
package be.pellatix.lfvp.libs.videoplayerview;

public final class LfvpVideoPlayerView$ButtonConfig {
    public final boolean showFullscreenButton;
    public final boolean showPlaybackControls;
    public final boolean showCloseButton;
    public final boolean showCastButton;
    public final boolean showMuteButton;

    public LfvpVideoPlayerView$ButtonConfig(boolean showFullscreenButton, boolean showPlaybackControls, boolean showCloseButton, boolean showCastButton, boolean showMuteButton) {
        this.showFullscreenButton = showFullscreenButton;
        this.showPlaybackControls = showPlaybackControls;
        this.showCloseButton = showCloseButton;
        this.showCastButton = showCastButton;
        this.showMuteButton = showMuteButton;
    }

    @Override
    public final String toString() {
        return "ButtonConfig(showFullscreenButton=" + this.showFullscreenButton + ", showPlaybackControls=" + this.showPlaybackControls + ", showCloseButton=" + this.showCloseButton + ", showCastButton=" + this.showCastButton + ", showMuteButton=" + this.showMuteButton + ")";
    }

    /**
     * Each flag is folded in as result = 31 * result + Boolean.hashCode(flag), so order matters:
     * swapping two flags that differ changes the hash.
     */
    @Override
    public final int hashCode() {
        int result = Boolean.hashCode(this.showFullscreenButton);
        result = 31 * result + Boolean.hashCode(this.showPlaybackControls);
        result = 31 * result + Boolean.hashCode(this.showCloseButton);
        result = 31 * result + Boolean.hashCode(this.showCastButton);
        result = 31 * result + Boolean.hashCode(this.showMuteButton);
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LfvpVideoPlayerView$ButtonConfig)) return false;
        LfvpVideoPlayerView$ButtonConfig that = (LfvpVideoPlayerView$ButtonConfig) other;
        if (this.showFullscreenButton != that.showFullscreenButton) return false;
        if (this.showPlaybackControls != that.showPlaybackControls) return false;
        if (this.showCloseButton != that.showCloseButton) return false;
        if (this.showCastButton != that.showCastButton) return false;
        return this.showMuteButton == that.showMuteButton;
    }

    /**
     * Mask bits 1 and 2 make the first two flags true; bit 4 shows the close button.
     * The cast button is always shown and the mute button never.
     */
    public LfvpVideoPlayerView$ButtonConfig(boolean showFullscreenButton, boolean showPlaybackControls, int mask) {
        // For example, mask 5 (bits 1 and 4) with (false, false) gives fullscreen true, playback
        // controls false and close true. Mask 0 keeps both passed values and hides close.
        this((mask & 1) != 0 ? true : showFullscreenButton, (mask & 2) != 0 ? true : showPlaybackControls, (mask & 4) != 0, true, false);
    }

}
