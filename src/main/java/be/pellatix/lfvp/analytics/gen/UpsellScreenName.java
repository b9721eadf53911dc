package be.pellatix.lfvp.analytics.gen;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * The name of a screen from the upsell category.
 *
 * @property rawValue Value used as the corresponding analytics parameter value.
 */
public enum UpsellScreenName {

    /**
     * Raw values use lowercase snake case, as in upsell_download for UPSELL_DOWNLOAD.
     */
    UPSELL("upsell"),
    UPSELL_DOWNLOAD("upsell_download");

    private final String rawValue;

    UpsellScreenName(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

}
