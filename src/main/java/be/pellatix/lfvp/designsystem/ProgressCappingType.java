package be.pellatix.lfvp.designsystem;

import kotlin.enums.EnumEntries;

import okio.Utf8;

/**
 * Declaration order sets ordinal() and the order of entries.
 */
public enum ProgressCappingType {
    START,
    END,
    ALL,
    NONE;

    private static final EnumEntries entries = Utf8.enumEntries(values());
}
