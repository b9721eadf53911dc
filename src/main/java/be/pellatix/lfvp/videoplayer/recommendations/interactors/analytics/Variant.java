/*
 * Two-valued enum, WATCH_NOW and MORE_INFO, with a Kotlin EnumEntries list built once from
 * values().
 */
package be.pellatix.lfvp.videoplayer.recommendations.interactors.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum Variant {
    WATCH_NOW,
    MORE_INFO;

    private static final EnumEntries<Variant> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
