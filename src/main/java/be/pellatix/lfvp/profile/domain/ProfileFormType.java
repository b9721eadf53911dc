/*
 * Defines three profile form kinds, with a Kotlin entries list built once from values().
 */
package be.pellatix.lfvp.profile.domain;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ProfileFormType {
    Unrestricted,
    Kid,
    Main;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    ProfileFormType() {
    }
}
