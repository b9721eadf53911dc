package be.pellatix.lfvp.profile.domain;

import kotlin.enums.EnumEntries;

import okio.Utf8;

public enum ProfileFormType {
    Unrestricted,
    Kid,
    Main;

    /**
     * Entries are cached once at class load, in declaration order.
     */
    private static final EnumEntries $ENTRIES = Utf8.enumEntries(values());

    ProfileFormType() {
    }
}
