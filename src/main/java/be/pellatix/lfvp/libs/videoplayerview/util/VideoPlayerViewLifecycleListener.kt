/*
 * Forwards each lifecycle callback of the owner it observes to the player view as the matching
 * ActivityState, one for one; the owner argument is not used.
 */
package be.pellatix.lfvp.libs.videoplayerview.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView

/**
 * Hands the lifecycle of the screen that holds the player view to the view, which pauses and
 * releases its player with it.
 */
class VideoPlayerViewLifecycleListener(
    private val view: LfvpPopcornVideoPlayerView,
) : DefaultLifecycleObserver {
    /**
     * Calls arrive only once the listener is added to a lifecycle, and then in that lifecycle's
     * order, from CREATED through DESTROYED.
     */
    override fun onCreate(owner: LifecycleOwner) = view.setActivityState(LfvpVideoPlayerView.ActivityState.CREATED)
    override fun onStart(owner: LifecycleOwner) = view.setActivityState(LfvpVideoPlayerView.ActivityState.STARTED)
    override fun onResume(owner: LifecycleOwner) = view.setActivityState(LfvpVideoPlayerView.ActivityState.RESUMED)
    override fun onPause(owner: LifecycleOwner) = view.setActivityState(LfvpVideoPlayerView.ActivityState.PAUSED)
    override fun onStop(owner: LifecycleOwner) = view.setActivityState(LfvpVideoPlayerView.ActivityState.STOPPED)
    override fun onDestroy(owner: LifecycleOwner) = view.setActivityState(LfvpVideoPlayerView.ActivityState.DESTROYED)
}
