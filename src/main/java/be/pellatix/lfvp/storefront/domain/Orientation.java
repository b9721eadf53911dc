/*
 * Two storefront orientations, portrait and landscape; $ENTRIES caches the Kotlin EnumEntries list
 * built from values().
 */
package be.pellatix.lfvp.storefront.domain;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum Orientation {
    PORTRAIT,
    LANDSCAPE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
