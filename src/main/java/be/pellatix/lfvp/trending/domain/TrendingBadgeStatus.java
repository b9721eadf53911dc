/*
 * Two-state status, SHOWN or HIDDEN, with an entries list built once from values().
 */
package be.pellatix.lfvp.trending.domain;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TrendingBadgeStatus {
  SHOWN,
  HIDDEN;
  
  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
