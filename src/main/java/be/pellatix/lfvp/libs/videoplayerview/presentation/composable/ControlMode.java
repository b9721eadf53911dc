/*
 * Three control display modes; $ENTRIES caches values() as Kotlin's immutable entries list.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ControlMode {
  NONE,
  NORMAL,
  COMPACT;

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
