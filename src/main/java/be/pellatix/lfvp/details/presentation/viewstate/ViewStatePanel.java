/*
 * Three panels in fixed declaration order; getEntries returns the same list, built once from
 * values(), on every call.
 */
package be.pellatix.lfvp.details.presentation.viewstate;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ViewStatePanel {
    EPISODES,
    MORE_LIKE_THIS,
    EXTRAS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
