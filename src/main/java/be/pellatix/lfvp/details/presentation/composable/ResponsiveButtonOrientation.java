/*
 * Enumerates two orientations, horizontal and vertical, with Kotlin enum entries cached when the
 * class loads.
 */
package be.pellatix.lfvp.details.presentation.composable;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ResponsiveButtonOrientation {
    HORIZONTAL,
    VERTICAL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
