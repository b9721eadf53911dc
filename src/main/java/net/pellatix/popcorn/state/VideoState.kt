package net.pellatix.popcorn.state

/**
 * An enumeration of the base states in which a video resides. The states are:
 *
 * - [BUFFERING]: The video is currently buffering and may pause playback until enough data is available.
 * - [IDLE]: The video player is idle and not currently playing.
 * - [READY]: The video player is ready to start playback.
 * - [STARTED]: The video playback has started.
 * - [RESUMED]: The video playback has resumed after being paused.
 * - [PAUSED]: The video playback is paused.
 * - [COMPLETED]: The video playback has reached its end and is completed.
 *
 * These states represent different phases of the lifecycle of a video in an Android application.
 */
enum class VideoState {
    /**
     * The video is currently buffering and may pause playback until enough data is available.
     */
    BUFFERING,

    /**
     * The video player is idle and not currently playing.
     */
    IDLE,

    /**
     * The video player is ready to start playback.
     */
    READY,

    /**
     * The video playback has started.
     */
    STARTED,

    /**
     * The video playback has resumed after being paused.
     */
    RESUMED,

    /**
     * The video playback is paused.
     */
    PAUSED,

    /**
     * The video playback has reached its end and is completed.
     */
    COMPLETED,
}
