/*
 * Keys the two focusable children of the TV guide controls: the day selector and the channel
 * selector.
 */
package be.pellatix.lfvp.storefront.presentation.composables;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TvGuideControlsChildFocusKey
{
    DAY_SELECTOR,
    CHANNEL_SELECTOR;
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

}
