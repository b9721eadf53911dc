/*
 * Names three screen orientation modes: fixed landscape, fixed portrait, or landscape allowed.
 */
package be.pellatix.lfvp.common.presentation.orientation;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum OrientationMode {
    FIXED_LANDSCAPE,
    FIXED_PORTRAIT,
    ALLOW_LANDSCAPE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    OrientationMode() {}
}
