/*
 * Six lifecycle stages, CREATED, STARTED, RESUMED, PAUSED, STOPPED and DESTROYED; ordinal()
 * follows this order.
 */
package be.pellatix.lfvp.libs.videoplayerview;

import kotlin.enums.EnumEntries;

import okio.Utf8;

public enum LfvpVideoPlayerView$ActivityState {
    CREATED,
    STARTED,
    RESUMED,
    PAUSED,
    STOPPED,
    DESTROYED;

    private static final EnumEntries $ENTRIES = Utf8.enumEntries(values());
}
