package be.pellatix.lfvp.analytics.gen;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * The type of banner.
 *
 * @property rawValue Value used as the corresponding analytics parameter value.
 */
public enum BannerType {

    /**
     * The raw values are the exact strings sent as analytics parameter values. Renaming a constant
     * leaves them unchanged.
     */
    TOP_BANNER("top_banner"),
    BANNER("banner");

    private final String rawValue;

    BannerType(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

}
