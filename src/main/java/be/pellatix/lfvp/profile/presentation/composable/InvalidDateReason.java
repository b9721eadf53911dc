/*
 * Names the ways a date entry can be invalid: an empty day, month or year, a bad day of month, or
 * a date after the minimum age.
 */
package be.pellatix.lfvp.profile.presentation.composable;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum InvalidDateReason {
    DAY_EMPTY,
    MONTH_EMPTY,
    YEAR_EMPTY,
    INVALID_DAY_OF_MONTH,
    DATE_AFTER_MINIMUM_AGE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    InvalidDateReason() {
    }
}
