package be.pellatix.lfvp.profile.domain;

import kotlin.enums.EnumEntries;

import okio.Utf8;

/**
 * Entries are cached once in $ENTRIES and exposed through getEntries.
 */
public enum Gender {
    MALE,
    FEMALE,
    UNDEFINED;

    private static final EnumEntries $ENTRIES = Utf8.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    Gender() {
    }
}
