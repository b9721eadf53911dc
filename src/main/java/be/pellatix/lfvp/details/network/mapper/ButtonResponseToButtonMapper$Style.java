/*
 * Defines two button styles, primary and secondary, and caches their Kotlin enum entries list from
 * values().
 */
package be.pellatix.lfvp.details.network.mapper;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ButtonResponseToButtonMapper$Style {
   PRIMARY,
   SECONDARY;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
