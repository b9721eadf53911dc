package be.pellatix.lfvp.analytics.gen;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * The name of a screen from the downloads category.
 *
 * @property rawValue Value used as the corresponding analytics parameter value.
 */
public enum DownloadsScreenName {

    /**
     * Raw values match the first two of DownloadStopEventScreenName. Changing one here without the
     * other splits the reported screen names.
     */
    DOWNLOADS("downloads"),
    DOWNLOADS_PROGRAM("downloads_program");

    private final String rawValue;

    DownloadsScreenName(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

}
