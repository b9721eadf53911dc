package be.pellatix.lfvp.trending.presentation.viewstate;

import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters;

/**
 * State for one playable item. Focus and player presence are reported as separate flags.
 */
public interface PlayableVideoViewState {
  boolean getHasFocus();
  
  boolean getHasPlayer();
  
  LfvpVideoPlayerCallerParameters getVideoPlayerCallerParameters();
}
