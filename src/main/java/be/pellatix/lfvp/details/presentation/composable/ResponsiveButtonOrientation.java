package be.pellatix.lfvp.details.presentation.composable;

import kotlin.enums.EnumEntries;

import okio.Utf8;

/**
 * Orientation for responsive buttons; only horizontal and vertical exist.
 */
public enum ResponsiveButtonOrientation {
    HORIZONTAL,
    VERTICAL;

    private static final EnumEntries $ENTRIES = Utf8.enumEntries(values());
}
