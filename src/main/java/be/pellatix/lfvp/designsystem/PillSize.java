package be.pellatix.lfvp.designsystem;

import kotlin.enums.EnumEntries;

import okio.Utf8;

/**
 * Declaration order sets ordinal() and the order of entries.
 */
public enum PillSize {
    SMALL,
    MEDIUM;

    private static final EnumEntries entries = Utf8.enumEntries(values());
}
