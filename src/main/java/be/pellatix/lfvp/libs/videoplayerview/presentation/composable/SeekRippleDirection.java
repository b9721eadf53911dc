/*
 * Two seek directions, backward and forward; $ENTRIES caches values() for Kotlin's entries list.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SeekRippleDirection {
  BACKWARD,
  FORWARD;

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
