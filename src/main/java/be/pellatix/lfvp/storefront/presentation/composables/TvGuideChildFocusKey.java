/*
 * Keys the two focusable children of the TV guide: its controls and its teaser lane.
 */
package be.pellatix.lfvp.storefront.presentation.composables;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TvGuideChildFocusKey
{
    GUIDE_CONTROLS,
    TEASER_LANE;
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

}
