/*
 * Lists three gender values, with a Kotlin EnumEntries list built once from values().
 */
package be.pellatix.lfvp.profile.domain;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum Gender {
    MALE,
    FEMALE,
    UNDEFINED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    Gender() {
    }
}
