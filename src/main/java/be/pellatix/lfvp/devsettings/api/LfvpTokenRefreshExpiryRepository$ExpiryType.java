/*
 * Two expiry kinds, DEBUG and PROD, with a private entries list built once from values().
 */
package be.pellatix.lfvp.devsettings.api;

import kotlin.enums.EnumEntries;

public enum LfvpTokenRefreshExpiryRepository$ExpiryType {
    DEBUG,
    PROD;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
