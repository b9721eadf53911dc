/*
 * Two control timeout settings, NORMAL and INITIALLY_NOT_VISIBLE, passed to setControlTimeouts.
 */
package be.pellatix.lfvp.libs.videoplayerview;

import kotlin.enums.EnumEntries;

import okio.Utf8;

public enum LfvpVideoPlayerView$ControlTimeouts {
    NORMAL,
    INITIALLY_NOT_VISIBLE;

    private static final EnumEntries $ENTRIES = Utf8.enumEntries(values());
}
