/*
 * Copies the hosting activity's lifecycle onto the video player view by setting its activityState
 * on each lifecycle event. Each annotated method maps one Lifecycle.Event to the ActivityState of
 * the same name. The observer must be added to the activity's Lifecycle for these callbacks to
 * run.
 */
package net.pellatix.popcorn.listener

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import net.pellatix.popcorn.VideoPlayerView
import net.pellatix.popcorn.state.ActivityState

/**
 * Holds the view for as long as it stays registered with the lifecycle.
 */
internal class VideoPlayerViewActivityLifecycleListener(private val view: VideoPlayerView) :
    LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        view.activityState = ActivityState.CREATED
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        view.activityState = ActivityState.STARTED
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        view.activityState = ActivityState.RESUMED
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        view.activityState = ActivityState.PAUSED
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        view.activityState = ActivityState.STOPPED
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        view.activityState = ActivityState.DESTROYED
    }
}
