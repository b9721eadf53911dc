/*
 * Names three modes for navigation graph setup: start-up, online and offline.
 */
package be.pellatix.lfvp.common.navigation;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum GraphMode {
    START_UP,
    ONLINE,
    OFFLINE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    GraphMode() {}
}
