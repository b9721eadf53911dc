package be.pellatix.lfvp.analytics.gen;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * A label of the detail header.
 *
 * @property rawValue Value used as the corresponding analytics parameter value.
 */
public enum DetailHeaderLabel {

    /**
     * Raw values are Dutch display text with spaces and capitals, returned as given rather than in
     * snake case.
     */
    LAST_AIRED("Laatst Uitgezonden"),
    ALL_EPISODES("Alle afleveringen");

    private final String rawValue;

    DetailHeaderLabel(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

}
