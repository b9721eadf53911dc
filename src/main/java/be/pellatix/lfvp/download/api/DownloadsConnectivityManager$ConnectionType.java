package be.pellatix.lfvp.download.api;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * Only cellular gets its own constant. Every other connection counts as OTHER.
 */
public enum DownloadsConnectivityManager$ConnectionType {
    CELLULAR,
    OTHER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
