package be.pellatix.lfvp.analytics.gen;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * The device orientation.
 *
 * @property rawValue Value used as the corresponding analytics parameter value.
 */
public enum Orientation {

    /**
     * The lowercase raw value is the analytics parameter value, so editing it changes what gets
     * reported.
     */
    PORTRAIT("portrait"),
    LANDSCAPE("landscape");

    private final String rawValue;

    Orientation(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

}
