package be.pellatix.lfvp.trending.domain;

import kotlin.enums.EnumEntries;

import okio.Utf8;

public enum TrendingBadgeStatus {
  SHOWN,
  HIDDEN;
  
  /**
   * Entries in declaration order: SHOWN, then HIDDEN.
   */
  private static final EnumEntries $ENTRIES = Utf8.enumEntries(values());
}
