package be.pellatix.lfvp.common.navigation;

import kotlin.enums.EnumEntries;

import okio.Utf8;

/**
 * Three graph modes; $ENTRIES lists them in declaration order.
 */
public enum GraphMode {
    START_UP,
    ONLINE,
    OFFLINE;

    private static final EnumEntries $ENTRIES = Utf8.enumEntries(values());

    GraphMode() {}
}
