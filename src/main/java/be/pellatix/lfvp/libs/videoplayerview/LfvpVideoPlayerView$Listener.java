/*
 * Callback contract for player events: state and seek capability changes, first frame, marker,
 * video and track changes, and clicks on fullscreen, close and mute. It also covers controls focus
 * and visibility, ad break start and end, and reuse outcomes. Errors arrive on two separate paths,
 * one as a PopcornException and one as an LfvpError. There are no default methods, so implementers
 * must provide all seventeen callbacks.
 */
package be.pellatix.lfvp.libs.videoplayerview;

import be.pellatix.lfvp.errorhandling.models.LfvpError;
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideo;
import be.pellatix.lfvp.libs.videoplayerview.domain.Marker;

import net.pellatix.popcorn.exception.PopcornException;

/**
 * Listener for video player events.
 */
public interface LfvpVideoPlayerView$Listener {

    void onVideoStateChanged(LfvpVideoPlayerView$VideoState videoState);

    void onRenderedFirstFrame();

    void onSeekCapabilitiesChanged(LfvpVideoPlayerView$SeekCapabilities seekCapabilities);

    void onCurrentMarkerChanged(Marker marker);

    void onLfvpVideoChanged$1(LfvpVideo lfvpVideo);

    void onAvailableTracksChanged();

    void onFullscreenToggleClicked(boolean shouldFill);

    void onCloseClicked();

    void onControlsFocused();

    void onControlsVisibilityChanged(boolean isVisible);

    void onMuteButtonClicked();

    void onPlaybackException(PopcornException exception);

    void onLfvpError(LfvpError lfvpError);

    void onAdBreakStarted();

    void onAdBreakEnded();

    void onVideoPlayerReleasedForReuse();

    void onVideoPlayerNotReusable();

}
