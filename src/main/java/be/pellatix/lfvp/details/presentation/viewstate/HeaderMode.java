/*
 * Two header modes, with a private entries list built once from values() when the class loads.
 */
package be.pellatix.lfvp.details.presentation.viewstate;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum HeaderMode {
    REGULAR,
    COMING_SOON;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
