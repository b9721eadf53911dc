/*
 * Three control modes, NONE, NORMAL and COMPACT, in that ordinal order; setControlMode takes one
 * of them.
 */
package be.pellatix.lfvp.libs.videoplayerview;

import kotlin.enums.EnumEntries;

import okio.Utf8;

public enum LfvpVideoPlayerView$ControlMode {
    NONE,
    NORMAL,
    COMPACT;

    private static final EnumEntries $ENTRIES = Utf8.enumEntries(values());
}
