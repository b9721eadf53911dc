/*
 * Two banner kinds, TOP and MID, with entries cached from values().
 */
package be.pellatix.lfvp.storefront.presentation.composables;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum BannerType
{
    TOP,
    MID;
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

}
