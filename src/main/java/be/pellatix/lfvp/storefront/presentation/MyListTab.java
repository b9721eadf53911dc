package be.pellatix.lfvp.storefront.presentation;

import kotlin.enums.EnumEntries;

import okio.Utf8;

public enum MyListTab {
    MY_LIST,
    PURCHASES;

    /**
     * Entries follow declaration order; tab position logic keyed on ordinal depends on it.
     */
    private static final EnumEntries $ENTRIES = Utf8.enumEntries(values());
}
