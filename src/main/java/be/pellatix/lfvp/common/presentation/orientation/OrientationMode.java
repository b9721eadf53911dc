package be.pellatix.lfvp.common.presentation.orientation;

import kotlin.enums.EnumEntries;

import okio.Utf8;

/**
 * Orientation policy: locked landscape, locked portrait, or landscape allowed.
 */
public enum OrientationMode {
    FIXED_LANDSCAPE,
    FIXED_PORTRAIT,
    ALLOW_LANDSCAPE;

    private static final EnumEntries $ENTRIES = Utf8.enumEntries(values());

    OrientationMode() {}
}
