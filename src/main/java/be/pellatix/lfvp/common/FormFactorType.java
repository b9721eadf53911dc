package be.pellatix.lfvp.common;

import kotlin.enums.EnumEntries;

import okio.Utf8;

public enum FormFactorType {
    PHONE,
    @kotlin.Deprecated
    TABLET_SW600,
    TV;

    /**
     * Entries in declaration order, including the deprecated constant, built once at class load.
     */
    private static final EnumEntries $ENTRIES = Utf8.enumEntries(values());

    private FormFactorType() {
    }
}
