/*
 * Names the left and right arrow focus targets, with entries cached from values().
 */
package be.pellatix.lfvp.storefront.presentation.composables;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ArrowDatePickerFocusKey
{
    LEFT_ARROW,
    RIGHT_ARROW;
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
