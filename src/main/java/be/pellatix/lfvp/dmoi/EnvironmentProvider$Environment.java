package be.pellatix.lfvp.dmoi;

import kotlin.enums.EnumEntries;

import okio.Utf8;

/**
 * Only two environments exist, PROD and NON_PROD, in that order.
 */
public enum EnvironmentProvider$Environment {
    PROD,
    NON_PROD;

    private static final EnumEntries $ENTRIES = Utf8.enumEntries(values());
}
