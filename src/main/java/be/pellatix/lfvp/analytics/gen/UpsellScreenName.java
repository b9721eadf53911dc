package be.pellatix.lfvp.analytics.gen;

import kotlin.enums.EnumEntries;

import okio.Utf8;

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

    public final String getRawValue$analytics_events_release() {
        return this.rawValue;
    }

    private static final EnumEntries entries = Utf8.enumEntries(values());

}
