/*
 * Seven playback states, BUFFERING through COMPLETED, delivered by onVideoStateChanged.
 */
package be.pellatix.lfvp.libs.videoplayerview;

import kotlin.enums.EnumEntries;

import okio.Utf8;

public enum LfvpVideoPlayerView$VideoState {
    BUFFERING,

    IDLE,
    READY,
    STARTED,
    RESUMED,
    PAUSED,
    COMPLETED;

    private static final EnumEntries $ENTRIES = Utf8.enumEntries(values());
}
