/*
 * Contract of the player view. It has setters for control mode, UI config, timeouts, buttons,
 * poster, fullscreen, mute and media-session integration. Its getters return the current video,
 * marker, position, seek capabilities and session ID. getButtonConfig pairs with setButtonConfig.
 * getView returns the ViewGroup to place in layouts, and registerFriendlyViews takes any number of
 * extra views.
 */
package be.pellatix.lfvp.libs.videoplayerview;

import android.view.View;
import android.view.ViewGroup;

import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideo;
import be.pellatix.lfvp.libs.videoplayerview.domain.Marker;

public interface LfvpVideoPlayerView {

    void setControlMode(LfvpVideoPlayerView$ControlMode controlMode);

    void setUiConfig(LfvpVideoPlayerView$UiConfig uiConfig);

    void setControlTimeouts(LfvpVideoPlayerView$ControlTimeouts controlTimeouts);

    LfvpVideoPlayerView$ButtonConfig getButtonConfig();

    void setButtonConfig(LfvpVideoPlayerView$ButtonConfig buttonConfig);


    void setPosterImage(String posterImage);

    String getPlayerSessionId();

    void setFullscreen(boolean isEnabled);

    void setStreamMuted(boolean enabled);

    void setMediaSessionIntegrationEnabled(boolean enabled);


    LfvpVideo getLfvpVideo();

    Marker getCurrentMarker();

    Double getPlayerPosition();

    boolean getHasPosition();

    boolean getCanChangeResolution();

    LfvpVideoPlayerView$SeekCapabilities getSeekCapabilities();

    void registerFriendlyViews(View... views);

    ViewGroup getView();

}
