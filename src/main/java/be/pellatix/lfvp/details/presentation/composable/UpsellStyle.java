/*
 * Enumerates three upsell layouts: one narrow layout and two wide ones, either vertical or
 * responsive.
 */
package be.pellatix.lfvp.details.presentation.composable;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum UpsellStyle {
    NARROW,
    WIDE_VERTICAL,
    WIDE_RESPONSIVE;
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
