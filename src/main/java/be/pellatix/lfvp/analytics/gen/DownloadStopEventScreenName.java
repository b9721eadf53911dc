/*
 * Lists three screen names, each with the lowercase string written as the analytics parameter
 * value. The first two match the entries of DownloadsScreenName, and a detail screen is added.
 */
package be.pellatix.lfvp.analytics.gen;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/** @property rawValue Value used as the corresponding analytics parameter value. */
public enum DownloadStopEventScreenName {

    DOWNLOADS("downloads"),
    DOWNLOADS_PROGRAM("downloads_program"),
    DETAIL("detail");

    private final String rawValue;

    DownloadStopEventScreenName(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    /**
     * A Kotlin entries list built once from values(), in declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

}
