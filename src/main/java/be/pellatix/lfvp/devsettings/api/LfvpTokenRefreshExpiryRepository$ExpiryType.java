package be.pellatix.lfvp.devsettings.api;

import kotlin.enums.EnumEntries;

import okio.Utf8;

/**
 * Only two expiry types exist, DEBUG and PROD, in that order.
 */
public enum LfvpTokenRefreshExpiryRepository$ExpiryType {
    DEBUG,
    PROD;

    private static final EnumEntries $ENTRIES = Utf8.enumEntries(values());
}
