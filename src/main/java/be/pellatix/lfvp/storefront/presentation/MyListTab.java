/*
 * The two tabs of the my-list screen, my list and purchases; $ENTRIES holds the Kotlin entries
 * list built from values().
 */
package be.pellatix.lfvp.storefront.presentation;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum MyListTab {
    MY_LIST,
    PURCHASES;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
