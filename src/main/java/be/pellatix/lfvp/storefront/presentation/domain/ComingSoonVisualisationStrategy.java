/*
 * Two ways to present upcoming content: a date with a new-season indication, or the date alone.
 */
package be.pellatix.lfvp.storefront.presentation.domain;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ComingSoonVisualisationStrategy
{
    DATE_WITH_NEW_SEASON_INDICATION,
    DATE;
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

}
