/*
 * Lists two pill sizes, SMALL and MEDIUM, as constants without extra data.
 */
package be.pellatix.lfvp.designsystem;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum PillSize {
    SMALL,
    MEDIUM;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
