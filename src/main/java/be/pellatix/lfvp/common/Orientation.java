package be.pellatix.lfvp.common;

import kotlin.enums.EnumEntries;

import okio.Utf8;

public enum Orientation {
    PORTRAIT,
    LANDSCAPE;

    /**
     * Entries in declaration order, built once at class load.
     */
    private static final EnumEntries $ENTRIES = Utf8.enumEntries(values());

    private Orientation() {
    }
}
