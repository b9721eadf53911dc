/*
 * Two orientation constants, with a cached entries list built once from values().
 */
package be.pellatix.lfvp.common;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum Orientation {
    PORTRAIT,
    LANDSCAPE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private Orientation() {
    }
}
