package be.pellatix.lfvp.storefront.domain;

import kotlin.enums.EnumEntries;

import okio.Utf8;

public enum Orientation {
    PORTRAIT,
    LANDSCAPE;

    /**
     * Entries follow declaration order, so reordering constants changes ordinals.
     */
    private static final EnumEntries $ENTRIES = Utf8.enumEntries(values());
}
