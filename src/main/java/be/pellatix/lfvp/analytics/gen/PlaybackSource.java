package be.pellatix.lfvp.analytics.gen;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * The source used for playback.
 *
 * @property rawValue Value used as the corresponding analytics parameter value.
 */
public enum PlaybackSource {

    /**
     * Raw values local and stream are the only two playback sources this enum can report.
     */
    LOCAL("local"),
    STREAM("stream");

    private final String rawValue;

    PlaybackSource(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

}
