package be.pellatix.lfvp.analytics.gen;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * The zone of the platform.
 *
 * @property rawValue Value used as the corresponding analytics parameter value.
 */
public enum PlatformZone {

    /**
     * Raw values kids and main are the parameter values. A new zone needs its own raw string.
     */
    KIDS("kids"),
    MAIN("main");

    private final String rawValue;

    PlatformZone(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

}
