/*
 * Teaser styles a storefront response can carry, default or coming soon; $ENTRIES holds the Kotlin
 * entries list.
 */
package be.pellatix.lfvp.storefront.network;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TeaserStyleResponse {
    DEFAULT,
    COMING_SOON;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
