/*
 * Lists the four layout classes, Compact, Medium, Expanded and Tv, that composables choose
 * between.
 */
package be.pellatix.lfvp.designsystem;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum FormFactor {
    Compact,
    Medium,
    Expanded,
    Tv;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
