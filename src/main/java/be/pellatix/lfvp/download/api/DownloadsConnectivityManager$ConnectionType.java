package be.pellatix.lfvp.download.api;

import kotlin.enums.EnumEntries;

import okio.Utf8;

/**
 * Only cellular gets its own constant. Every other connection counts as OTHER.
 */
public enum DownloadsConnectivityManager$ConnectionType {
    CELLULAR,
    OTHER;

    private static final EnumEntries $ENTRIES = Utf8.enumEntries(values());
}
