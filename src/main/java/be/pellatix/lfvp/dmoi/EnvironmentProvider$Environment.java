/*
 * Two environments, PROD and NON_PROD, with a private entries list cached when the class loads.
 */
package be.pellatix.lfvp.dmoi;

import kotlin.enums.EnumEntries;

public enum EnvironmentProvider$Environment {
    PROD,
    NON_PROD;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
